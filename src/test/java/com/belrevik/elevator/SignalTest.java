/*
 * Robolectric tests that drive the app through a Phone helper backed by stub servers: a signal
 * stub that plays the elevator terminals and an API stub whose in-memory store the tests edit
 * directly. Most tests first call signIn, which resets the shared SignalServer singleton, logs in
 * through the UI, starts the services and waits until the signal stub lists the user. Waiting goes
 * through await, which polls a condition while running the main looper, then settles the current
 * screen. The phone and signal fields are set anew by each signIn and are read by every helper.
 */
package com.belrevik.elevator;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belrevik.elevator.base.TaipingApplication;
import com.belrevik.elevator.stubs.SignalStub;
import com.belrevik.elevator.stubs.Store;
import com.belrevik.elevator.ui.MainActivity;
import com.belrevik.elevator.ui.elevator.AgVideoActivity;
import com.belrevik.elevator.ui.elevator.detail.ElevatorDetailAcivity;
import com.belrevik.elevator.ui.elevator.VidieoMessageAdapter;
import com.belrevik.elevator.ui.login.LoginActivity;
import com.belrevik.elevator.ui.servie.AssistService;
import com.belrevik.elevator.ui.servie.MyService;
import com.belrevik.elevator.ui.signal.SignalServer;
import com.belrevik.elevator.ui.signal.util.AESUtil;
import com.belrevik.elevator.ui.signal.util.SimpleSubscriber;
import com.belrevik.elevator.ui.workspace.care.CarePageActivity;
import com.google.gson.JsonObject;

import io.reactivex.Flowable;
import io.socket.client.IO;
import io.socket.client.Socket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SignalTest {
    /**
     * await dereferences this whenever its condition holds, so it must be assigned before any call
     * to await.
     */
    private Phone phone;
    private SignalStub signal;

    /** Logs in through the app and runs the service MainActivity starts, until the signal server has the user. */
    private void signIn(String name, String userId) throws Exception {
        phone = new Phone();
        signal = phone.servers.signal;
        // The singleton may still hold a connection from a previous sign-in, so it is dropped and
        // the stub must lose the user first; otherwise the final wait in this method could pass on
        // the old connection.
        SignalServer.getInstance().disconnect(false);
        await(() -> !signal.users.containsKey(userId));
        phone.logIn(name, "123456");
        // Services are started only once the login has reached MainActivity.
        assertEquals(MainActivity.class, phone.current().getClass());
        phone.startServices();
        await(() -> signal.users.containsKey(userId));
    }

    /** Waits for the servers without moving the app's clock, then settles. */
    private void await(Callable<Boolean> done) throws Exception {
        // At most 100 rounds of 50 ms, about five seconds of real time; the condition is checked
        // before each round, so one that already holds costs no sleep.
        for (int i = 0; i < 100 && !done.call(); i++) {
            // Runs main-thread work posted by the client and server threads, so their callbacks
            // are delivered while the loop waits.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // Evaluated again after the loop, so a timeout fails here instead of passing silently.
        assertTrue(done.call());
        // Skipped when no activity is in front, as after a screen has finished and nothing
        // replaced it.
        if (phone.current() != null) phone.settle();
    }

    /** A call screen was opened (by the service, on _call_seats); settling shows it. */
    private boolean ringing() {
        // peek leaves the intent in the queue, so each poll sees the same started activity; the
        // reconnect test uses getNextStartedActivity, which removes it.
        return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
    }

    /** The threads running MyService's own loop. */
    private static int serviceLoops() {
        int n = 0;
        // Each stack frame whose class name starts with MyService's name plus "$" and whose method
        // is run adds one, across every live thread.
        for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
            for (StackTraceElement e : stack) {
                if (e.getClassName().startsWith(MyService.class.getName() + "$") && e.getMethodName().equals("run")) n++;
            }
        }
        return n;
    }

    private static String dialogText() {
        // Throws if no dialog has been shown yet, since the latest dialog is null then.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_content)).getText().toString();
    }

    private void tapDialog() {
        // Presses the confirm button, then settles so any screen change it triggers has finished.
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_sure).performClick();
        phone.settle();
    }

    @Test
    public void serviceConnectsReportsLocationAndReconnectsOnBroadcast() throws Exception {
        // Cleared in finally so the value cannot leak into tests that sign in later; the
        // assertions below show it arriving as the user's la and lo fields.
        System.setProperty("elevator.location", "30.5951,104.0733");
        try {
            signIn("weibao2", "u3");
        } finally {
            System.clearProperty("elevator.location");
        }
        JsonObject u3 = phone.servers.api.store.find("users", "userId", "u3");
        // The location reaches the store asynchronously after sign-in, hence the wait.
        await(() -> u3.has("la"));
        assertEquals("30.5951", Store.str(u3, "la"));
        assertEquals("104.0733", Store.str(u3, "lo"));

        SignalServer.getInstance().disconnect(false);
        await(() -> !signal.users.containsKey("u3"));
        // The broadcast alone must bring the connection back; the next wait fails if it does not.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.baixin.elevator.signal").putExtra("userId", "u3"));
        await(() -> signal.users.containsKey("u3"));
    }

    @Test
    public void serviceStartedTwiceLeavesNoLoopRunningOnceDestroyed() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Makes a bind to AssistService resolve to a real binder, which Robolectric does not
        // provide by itself.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, AssistService.class),
                Robolectric.buildService(AssistService.class).create().get().onBind(null));
        // Baseline count, so loops already running in this JVM do not skew the result.
        int before = serviceLoops();
        // Two start commands (ids 1 and 2) before destroy; after the 1.5 s pause the count must be
        // back at the baseline, so neither start may leave a loop running.
        Robolectric.buildService(MyService.class).create().startCommand(0, 1).startCommand(0, 2).destroy();
        Thread.sleep(1500);
        assertEquals(before, serviceLoops());
    }

    @Test
    public void simpleSubscriberReceivesTheItems() {
        List<String> got = new ArrayList<>();
        // Flowable respects backpressure, so both items arrive synchronously during subscribe only
        // if SimpleSubscriber requests them when subscribed.
        Flowable.just("a", "b").subscribe(new SimpleSubscriber<String>() {
            @Override
            public void onNext(String s) {
                got.add(s);
            }
        });
        assertEquals(Arrays.asList("a", "b"), got);
    }

    @Test
    public void eventsArriveOnceAfterReconnecting() throws Exception {
        signIn("weibao2", "u3");
        SignalServer.getInstance().disconnect(false);
        await(() -> !signal.users.containsKey("u3"));
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.baixin.elevator.signal").putExtra("userId", "u3"));
        await(() -> signal.users.containsKey("u3"));
        // The terminal calls right after the reconnect; the stub's return value must be positive.
        assertTrue(signal.terminalCalls("HC0002") > 0);
        // Gives a second delivery of the same event time to show up before the started screens are
        // counted.
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        int calls = 0;
        // Drains every started-activity intent; exactly one call screen means the event was
        // delivered once, not once per connection.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (AgVideoActivity.class.getName().equals(i.getComponent().getClassName())) calls++;
        }
        // The call is cancelled before the assertion so the stub does not keep it open.
        signal.terminalCancels("HC0002");
        assertEquals(1, calls);
    }

    @Test
    public void videoChatFromElevatorDetail() throws Exception {
        signIn("weibao", "u1");
        ElevatorDetailAcivity.launch(phone.current(), "e1", "HC0001", "1号楼1号梯");
        phone.settle();
        phone.click("bt_video");
        AgVideoActivity call = phone.current();
        // bt_off becoming visible marks the call as connected.
        await(() -> call.findViewById(R.id.bt_off).getVisibility() == View.VISIBLE);
        // The stub records, per terminal, the id of the user in the call.
        assertEquals("u1", signal.calls.get("HC0001"));
        assertTrue(phone.texts().contains("注册代码：3101000001"));
        assertTrue(phone.texts().contains("当前楼层：5  运行方向：上行"));

        // The signal server, as the terminal, entered the channel it had the app join.
        assertFalse(phone.texts().contains("正在连接..."));
        // A single child in the remote container means one remote video view was added.
        assertEquals(1, ((ViewGroup) call.findViewById(R.id.remote_video_view_container)).getChildCount());
        phone.click("bt_change_to_voice");
        assertTrue(phone.texts().contains("免提"));
        assertTrue(phone.texts().contains("00:00:03"));
        phone.click("bt_off");
        // Hanging up destroys the screen right away, and the stub must then drop the call.
        assertTrue(call.isDestroyed());
        await(() -> !signal.calls.containsKey("HC0001"));
    }

    @Test
    public void monitorOfABusyOrSilentTerminalShowsTheBusyDialog() throws Exception {
        signIn("weibao", "u1");
        signal.terminalBusy("HC0003", true);
        // The application-wide hardCode picks the terminal the call screen targets.
        TaipingApplication.tpApp.hardCode = "HC0003";
        AgVideoActivity.launch(phone.current(), false, false);
        phone.settle();
        assertEquals(View.GONE, phone.view("local_video_view_container").getVisibility());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("该终端正在通话中，请稍后再试！", dialogText());
        tapDialog();
        assertEquals(MainActivity.class, phone.current().getClass());
        // The busy terminal keeps the BUSY marker instead of being taken over by u1.
        assertEquals(SignalStub.BUSY, signal.calls.get("HC0003"));

        // Free again but offline, the terminal never enters the channel: no video within 10 s.
        signal.terminalBusy("HC0003", false);
        JsonObject e3 = phone.servers.api.store.find("elevators", "hardCode", "HC0003");
        // Restored in finally so later tests find the elevator online.
        e3.addProperty("online", false);
        try {
            AgVideoActivity.launch(phone.current(), false, false);
            phone.settle();
            phone.settle();
            phone.settle();
            phone.settle();
        } finally {
            e3.addProperty("online", true);
        }
        // The offline case ends in a different dialog text than the busy case.
        assertEquals("网络繁忙，请稍后再试！", dialogText());
        tapDialog();
        assertEquals(MainActivity.class, phone.current().getClass());
    }

    @Test
    public void incomingCallAcceptedThenHungUpByTheTerminal() throws Exception {
        signIn("weibao", "u1");
        // The terminal starts a call; ringing then waits for the call screen to be started.
        assertTrue(signal.terminalCalls("HC0004") > 0);
        await(this::ringing);
        assertTrue(phone.texts().contains("请求视频通话"));
        assertTrue(phone.texts().contains("锦绣小区"));
        assertTrue(phone.texts().contains("当前楼层：3"));
        phone.click("bt_ring_accept");
        AgVideoActivity call = phone.current();
        await(() -> call.findViewById(R.id.bt_off).getVisibility() == View.VISIBLE);
        assertEquals("u1", signal.calls.get("HC0004"));
        assertEquals(1, ((ViewGroup) call.findViewById(R.id.remote_video_view_container)).getChildCount());
        phone.settle();
        phone.settle();
        phone.settle();
        // No dialog may appear during the settles while the call is connected.
        assertNull(ShadowDialog.getLatestDialog());
        // The terminal hangs up, which must close the call screen and return to MainActivity.
        assertTrue(signal.terminalHangs("HC0004"));
        await(call::isFinishing);
        assertEquals(MainActivity.class, phone.current().getClass());
    }

    @Test
    public void callAcceptedBeforeThePermissionsAreGrantedIsOnlyAnswered() throws Exception {
        signIn("weibao", "u1");
        String[] perms = {Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // With these denied, accepting has to ask for permissions before the call can be answered.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(perms);
        assertTrue(signal.terminalCalls("HC0002") > 0);
        await(this::ringing);
        AgVideoActivity call = phone.current();
        call.findViewById(R.id.bt_ring_accept).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(perms);
        int granted = PackageManager.PERMISSION_GRANTED;
        // Robolectric shows no permission dialog, so the result callback is invoked directly with
        // all three granted.
        call.onRequestPermissionsResult(22, perms, new int[]{granted, granted, granted});
        await(() -> call.findViewById(R.id.bt_off).getVisibility() == View.VISIBLE);
        assertEquals("u1", signal.calls.get("HC0002"));
        phone.settle();
        // No message logged under rtc_send may contain _start_video: the accepted incoming call is
        // only answered, not started again as an outgoing one.
        for (ShadowLog.LogItem sent : ShadowLog.getLogsForTag("rtc_send")) assertFalse(sent.msg, sent.msg.contains("_start_video"));
        phone.click("bt_off");
        await(() -> !signal.calls.containsKey("HC0002"));
    }

    @Test
    public void callScreenClosedBeforeTheElevatorInfoComesDoesNotPoll() throws Exception {
        signIn("weibao", "u1");
        TaipingApplication.tpApp.hardCode = "HC0001";
        ActivityController<AgVideoActivity> call;
        // The call screen is set up and destroyed while this thread holds the store's monitor, the
        // same object locked around notifyUser below.
        synchronized (phone.servers.api.store) {
            call = Robolectric.buildActivity(AgVideoActivity.class).setup();
            call.pause().stop().destroy();
        }
        phone.settle();
        JsonObject e1 = phone.servers.api.store.find("elevators", "hardCode", "HC0001");
        String floor = Store.str(e1, "showFloor");
        // Set to 8 and restored in finally; if the destroyed screen still polled, its message list
        // would pick up this floor during the settles.
        e1.addProperty("showFloor", "8");
        try {
            phone.settle();
            phone.settle();
            List<String> rows = ((VidieoMessageAdapter) ((RecyclerView) call.get().findViewById(R.id.rv_message)).getAdapter()).getData();
            assertFalse(rows.toString(), rows.toString().contains("当前楼层：8"));
        } finally {
            e1.addProperty("showFloor", floor);
        }
    }

    @Test
    public void incomingCallDeclinedOrCancelledCloses() throws Exception {
        signIn("weibao", "u1");
        signal.terminalCalls("HC0002");
        await(this::ringing);
        phone.click("bt_ring_off");
        assertEquals(MainActivity.class, phone.current().getClass());
        // Declining leaves the stub's call in the RINGING state.
        assertEquals(SignalStub.RINGING, signal.calls.get("HC0002"));

        // Clears the declined call so the second call starts fresh.
        signal.terminalCancels("HC0002");
        signal.terminalCalls("HC0002");
        await(this::ringing);
        AgVideoActivity ring = phone.current();
        // The terminal cancels while ringing; the screen must finish and the stub must drop the
        // call.
        assertTrue(signal.terminalCancels("HC0002") > 0);
        await(ring::isFinishing);
        assertEquals(MainActivity.class, phone.current().getClass());
        assertNull(signal.calls.get("HC0002"));
    }

    @Test
    public void userPushShowsNotificationThatOpensTheTask() throws Exception {
        Notification n = pushed("maint", "m9", "新的保养任务", "1号楼1号梯今日保养");
        assertEquals("新的保养任务", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(View.VISIBLE, phone.view("home_message_dot").getVisibility());
        // The intent saved in the pending intent is the one that tapping the notification would
        // start.
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(CarePageActivity.class.getName(), open.getComponent().getClassName());
        phone.start(open);
        assertEquals(CarePageActivity.class, phone.current().getClass());
    }

    @Test
    public void pushOfAnotherKindShowsANotificationThatOpensNothing() throws Exception {
        Notification n = pushed("notice", "n9", "系统通知", "明日停电检修");
        assertEquals("系统通知", n.extras.getString(Notification.EXTRA_TITLE));
        // A push of a type other than maint gets no content intent.
        assertNull(n.contentIntent);
    }

    /** The notification that weibao (u1), signed in, gets for a push of this relation type. */
    private Notification pushed(String type, String id, String title, String text) throws Exception {
        signIn("weibao", "u1");
        // The push is sent while holding the store's monitor.
        synchronized (phone.servers.api.store) {
            phone.servers.api.notifyUser("u1", type, id, title, text);
        }
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Each check reads the notification with id 0.
        await(() -> shadowOf(nm).getNotification(0) != null);
        return shadowOf(nm).getNotification(0);
    }

    @Test
    public void mainScreenLeftBeforeTheUpdateComesOffersNothing() throws Exception {
        phone = new Phone();
        // Raises the first app row's version to 2 and sets it back to 1 in finally.
        JsonObject app = phone.servers.api.store.table("app").get(0);
        app.addProperty("version", "2");
        try {
            // MainActivity is destroyed at once; the 30 rounds of 100 ms that follow leave about
            // three seconds for a late reply, and no dialog may appear.
            Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy();
            for (int i = 0; i < 30; i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertNull(ShadowDialog.getLatestDialog());
        } finally {
            app.addProperty("version", "1");
        }
    }

    @Test
    public void loginElsewhereForcesOffline() throws Exception {
        signIn("weibao", "u1");
        IO.Options opts = new IO.Options();
        // A second socket authenticates as u1 with the same encrypted user id; the first session
        // must be forced back to the login screen.
        opts.query = "authInfo=" + AESUtil.authEncrypt("u1") + "&authType=user";
        Socket other = IO.socket(signal.url(), opts).connect();
        try {
            MainActivity main = phone.current();
            await(main::isFinishing);
            assertEquals(LoginActivity.class, phone.current().getClass());
            assertEquals("其它地方登录，强制下线！", ShadowToast.getTextOfLatestToast());
        } finally {
            // Closed in finally so the extra connection does not stay registered with the stub.
            other.close();
        }
    }
}
