package com.belrevik.elevator.ui.servie;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

/**
 * Helper service MyService binds to: it takes over MyService's foreground notification and then
 * drops it, so MyService stays in the foreground without a visible notification.
 */
public class AssistService extends Service {

    private final LocalBinder binder = new LocalBinder();

    public class LocalBinder extends Binder {
        public AssistService getService() {
            return AssistService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
