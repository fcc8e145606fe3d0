/*
 * Keeps the app running as a foreground service that holds the signalling connection and pushes
 * the device position. onStartCommand restarts a one-second logging thread, raises the service to
 * the foreground through a bind to AssistService, and registers a permission-guarded receiver that
 * reconnects SignalServer with a new user id. It then installs the call-help listener, starts
 * location updates every ten seconds, and connects when a user id is known. Each fix with a
 * changed latitude is stored on the application object and sent through SignalServer. Incoming
 * help calls open the video activity on the main thread unless a video call is already running.
 */
package com.belrevik.elevator.ui.servie;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.belrevik.elevator.R;
import com.belrevik.elevator.base.TaipingApplication;
import com.belrevik.elevator.ui.MainActivity;
import com.belrevik.elevator.ui.elevator.AgVideoActivity;
import com.belrevik.elevator.ui.signal.SignalServer;
import com.belrevik.elevator.ui.signal.callback.OnCallHelpCallback;
import com.belrevik.elevator.util.Logl;
import com.belrevik.elevator.util.ThreadHelper;

public class MyService extends Service {



    /**
     * Both MyService and AssistService post under this one id. AssistService.stopForeground(true)
     * then takes down the notification posted under it.
     */
    private static final int NOTIFICATION_ID=android.os.Process.myPid() ;
    private static final String TAG = MyService.class.getSimpleName();
    private MyReceiver myReceiver;
    private AssistServiceConnection mServiceConnection;
    private LocationClient mLocationClient;
    private Thread logThread;
    /**
     * Latitude of the last fix that was sent, compared in onReceiveLocation to drop repeats; it
     * starts at 0.0.
     */
    private double la;
    public final static String BAIXING_CHANNEL="com.belrevik.ele.baixin.wb";

    NotificationChannel channel = null;

    @Override
    public void onCreate() {
        super.onCreate();
        // From Android 8 a foreground service must post its notification in a channel. This one
        // has minimum importance, no vibration and no sound, and shows only a small icon.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            channel = new NotificationChannel(BAIXING_CHANNEL,getString(R.string.app_name), NotificationManager.IMPORTANCE_MIN);
            channel.enableVibration(false);      //设定是否需要震动
            channel.setSound(null,null);
            android.app.NotificationManager manager = (android.app.NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager != null) {
                manager.createNotificationChannel(channel);
            }
            Notification.Builder builder = new Notification
                    .Builder(getApplicationContext(), BAIXING_CHANNEL)
                    .setSmallIcon(R.mipmap.elevator_tubiao);

            Logl.e("NotificationChannel运行");
            // Runs in onCreate, so the service is in the foreground before onStartCommand.
            // onServiceConnected later calls startForeground again with NOTIFICATION_ID.
            startForeground(1929,builder.build());
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind to this service; it is only started.
        return null;
    }


    double longitudes[] = {104.073282, 104.071953, 104.070372, 104.066671, 104.066635, 104.066581, 104.064946, 104.060903, 104.053142, 104.05316, 104.053016, 104.049567, 104.047662, 104.0477138};
    double latitudes[] = {30.595197, 30.594839, 30.594824, 30.594746, 30.594078, 30.591964, 30.591870, 30.591808, 30.591326, 30.588389, 30.581502, 30.581844, 30.582357, 30.582696};
    int index=0;



    /**
     * Logs the time once a second until its thread is interrupted. Thread.sleep clears the
     * interrupt flag when it throws, so the catch sets it again; otherwise the loop would never
     * end.
     */
    Runnable mRunnable=new Runnable() {
        @Override
        public void run() {
            while (!Thread.currentThread().isInterrupted()) {
                Log.e(TAG,System.currentTimeMillis()+"");
                try {
                    Thread.sleep(1*1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    Thread.currentThread().interrupt();
                }
            }
        }
    };

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // onStartCommand runs on every start request, so the old loop is interrupted first and
        // repeated starts do not pile up logging threads.
        if (logThread != null) logThread.interrupt();
        (logThread = new Thread(mRunnable)).start();

        setForeground();

        // The previous receiver is removed so that each start does not add one more registration.
        // Senders must hold the package's SIGNAL permission.
        if (myReceiver != null) unregisterReceiver(myReceiver);
        myReceiver = new MyReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.baixin.elevator.signal");
        // From Android 13 the flag also keeps other apps out; from 14 on, a receiver without it throws.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(myReceiver, filter, getPackageName() + ".permission.SIGNAL", null, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(myReceiver, filter, getPackageName() + ".permission.SIGNAL", null);
        }

        // Runs before connect, so the call-help listener is already set when the new connection's
        // handlers fire; this also restarts location updates.
        initCallHelpListner();
        Logl.e("获取的userId: " + TaipingApplication.tpApp.userId);
        // With no user id yet, no connection is opened here; MyReceiver connects once a broadcast
        // carries the id.
        if (!TextUtils.isEmpty(TaipingApplication.tpApp.userId)) {
            SignalServer.getInstance().connect(TaipingApplication.tpApp.userId);
        }

        return START_STICKY;
    }


    private void initCallHelpListner() {
        SignalServer.getInstance().setCallHelpListener(new OnCallHelpCallback() {
            @Override
            public void callHelp(final String hardCode) {
                Logl.e("报警hardCode: " + hardCode);
                // callHelp arrives on the socket's thread, so the state change and the activity
                // launch are moved to the main thread.
                ThreadHelper.runMainThread(new Runnable() {
                    @Override
                    public void run() {
                        // A help call that arrives during a video call is dropped. Otherwise its
                        // hardCode is stored on the application object before AgVideoActivity is
                        // launched.
                        if (TaipingApplication.tpApp.isAgVideoing) {
                            return;
                        }
                        TaipingApplication.tpApp.hardCode = hardCode;
                        AgVideoActivity.launch(MyService.this, true, true);
                    }
                });
            }

            @Override
            public void deviceOffline(final String hardCode) {

            }
        });
        // Because this is called from onStartCommand, every start request rebuilds the location
        // client.
        startLocation();
    }

    private void startLocation() {
        // Stops the earlier client so that two clients do not both report fixes after a restart.
        if (mLocationClient != null) mLocationClient.stop();
        mLocationClient = new LocationClient(this);   //声明LocationClient类
        //配置定位SDK参数
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);//打开gps
        option.setCoorType("bd09ll");//设置坐标类型
        // With a 10 000 ms scan span, MyLocationListener is called about every ten seconds.
        option.setScanSpan(10*1000);
        option.setIsNeedAddress(true);
        MyLocationListener myLocationListener = new MyLocationListener();
        mLocationClient.setLocOption(option);
        //注册监听函数
        mLocationClient.registerLocationListener(myLocationListener);
        mLocationClient.start();
    }

    /**
     * Swaps the foreground notification to NOTIFICATION_ID and then lets AssistService drop it.
     */
    private class AssistServiceConnection implements ServiceConnection {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast requires AssistService's binder to be its LocalBinder.
            Service assistService = ((AssistService.LocalBinder) service).getService();
            MyService.this.startForeground(NOTIFICATION_ID, getNotification());
            assistService.startForeground(NOTIFICATION_ID, getNotification());
            assistService.stopForeground(true);
            // 断开连接，移除AssistService
            MyService.this.unbindService(mServiceConnection);
            mServiceConnection = null;
        }
        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    }

    //设置成前台进程
    private void setForeground() {
        // Below API 18 the service calls startForeground directly and keeps a visible
        // notification; from API 18 it goes through the AssistService bind.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            startForeground(NOTIFICATION_ID, getNotification());
            return;
        }
        // An existing connection object is reused when onServiceConnected has not yet cleared it.
        if (mServiceConnection == null) mServiceConnection=new AssistServiceConnection();
        // 绑定AssistService
        bindService(new Intent(this, AssistService.class), mServiceConnection, Context.BIND_AUTO_CREATE);
    }



    /**
     * Builds the foreground notification. On Android 8+ it registers the high-importance "Channel
     * One" channel on each call and points the builder at it; tapping the notification opens
     * MainActivity.
     */
    private Notification getNotification() {
        String CHANNEL_ONE_ID = "com.pribenix.elevator";
        String CHANNEL_ONE_NAME = "Channel One";
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.O){
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ONE_ID,
                    CHANNEL_ONE_NAME, android.app.NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.setShowBadge(false);
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            android.app.NotificationManager manager = (android.app.NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(notificationChannel);
        }


        Intent intent = new Intent(this, MainActivity.class);
        // Request code 0 with FLAG_UPDATE_CURRENT makes every call reuse and refresh the same
        // PendingIntent.
        PendingIntent pendingIntent = PendingIntent.getActivity(this,
                0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "")
                .setContentTitle("百新电梯")
                .setContentText("百新电梯正在运行")
                .setTicker("百新电梯...")
                .setPriority(Notification.PRIORITY_MAX)
                .setWhen(System.currentTimeMillis())
                .setDefaults(Notification.DEFAULT_ALL)
                .setContentIntent(pendingIntent);
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.O){
            builder.setChannelId(CHANNEL_ONE_ID);
        }
        Notification notification = builder.build();
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        return notification;
    }

    @Override
    public void onDestroy() {
        // This relies on onStartCommand having run, because the receiver, log thread and location
        // client are all created there.
        super.onDestroy();
        unregisterReceiver(myReceiver);
        logThread.interrupt();
        stopForeground(true);
        mLocationClient.stop();
    }

    /*实现定位回调*/
    public class MyLocationListener extends BDAbstractLocationListener{
        @Override
        public void onReceiveLocation(BDLocation location) {


            // Fixes delivered as null are ignored.
            if (location==null)
            {
                return;
            }


            // Only the latitude is compared. A fix is skipped when its latitude equals the last
            // one sent, so the first fix passes unless its latitude is exactly 0.0.
            if (la==location.getLatitude()){
                return;
            }
            TaipingApplication.tpApp.la=location.getLatitude();
            TaipingApplication.tpApp.lo=location.getLongitude();
            // If the socket is down, SignalServer queues this "_location_push" and sends it after
            // the next successful connect.
            SignalServer.getInstance().sendLocation("_location_push", location.getLatitude(), location.getLongitude());
            // Updated after sending, so the next fix is compared with this one.
            la=location.getLatitude();

        }

    }


    /**
     * Handles the signal broadcast by reconnecting SignalServer with the broadcast's "userId"
     * extra.
     */
    public class MyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            // The filter registers only this action, but the action is checked again before
            // connecting.
            if ("com.baixin.elevator.signal".equals(intent.getAction())) {
                SignalServer.getInstance().connect(intent.getStringExtra("userId"));
            }

        }
    }
}
