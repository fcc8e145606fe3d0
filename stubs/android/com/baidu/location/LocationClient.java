// Stand-in for the Baidu location SDK's LocationClient: reports the point that the system property
// "elevator.location" names ("lat,lng"; default central Shanghai) every scan span, on the main looper.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private static final String LOCATION_PROPERTY = "elevator.location";
    private static final String DEFAULT_LOCATION = "31.2304,121.4737";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            String[] parts = System.getProperty(LOCATION_PROPERTY, DEFAULT_LOCATION).split(",");
            // A value lacking a comma or a number throws here on the main thread; the SDK reads no
            // such property.
            BDLocation location = new BDLocation(Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim()));
            for (BDAbstractLocationListener l : new ArrayList<>(listeners)) {
                l.onReceiveLocation(location);
            }
            if (started && option.scanSpan >= 1000) {
                handler.postDelayed(this, option.scanSpan);
            }
        }
    };

    /**
     * The context goes unused here, unlike in the SDK.
     */
    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        if (started) {
            return;
        }
        started = true;
        handler.post(report);
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(report);
    }
}
