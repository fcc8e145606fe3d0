/*
 * Drives the rescue-task and alarm-monitor screens against the Phone helper's stub API, FTP and
 * signal servers. Each test seeds its own maintainers, property user and elevator under a fresh
 * tag, builds rescue tasks or alarms with the helpers at the bottom, then taps through detail,
 * list, transfer, history and monitor screens. The checks read the stored rows, the messages sent,
 * the toasts and the views shown. Video-engine events are delivered by calling the screen's own
 * handler through reflection, and service() connects the signal client as the app's service would.
 */
package com.belrevik.elevator;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.belrevik.elevator.base.TaipingApplication;
import com.belrevik.elevator.stubs.Store;
import com.belrevik.elevator.ui.LaunchActivity;
import com.belrevik.elevator.ui.MainActivity;
import com.belrevik.elevator.ui.save.SaveListActivity;
import com.belrevik.elevator.ui.save.detail.PicDetailActivity;
import com.belrevik.elevator.ui.save.detail.SaveDetailActivity;
import com.belrevik.elevator.ui.save.history.SaveHistoryActivity;
import com.belrevik.elevator.ui.save.monitor.MonitorActivity;
import com.belrevik.elevator.ui.save.person.ZhuanPersonActivity;
import com.belrevik.elevator.ui.signal.SignalServer;
import com.belrevik.elevator.ui.workspace.gaojing.monitor.GaojingMonitorActivity;
import com.belrevik.elevator.ui.workspace.gaojing.monitor.MonitorFragment;
import com.belrevik.elevator.ui.workspace.gaojing.page.GaojingPageActivity;
import com.baidu.mapapi.map.MapView;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelectorActivity;

import io.agora.rtc.IRtcEngineEventHandler;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RescueTest {
    /**
     * The simulated device that owns the stub servers.
     */
    private Phone phone;
    /**
     * The API stub's store, seeded here and read back by the assertions.
     */
    private Store st;
    /** This test's maintainers a and b (one company), property user w and elevator. */
    private String tag, a, b, w, elevator;

    @Before
    public void setUp() throws Exception {
        // Sends Robolectric's log output to standard out.
        org.robolectric.shadows.ShadowLog.stream = System.out;
        phone = new Phone();
        st = phone.servers.api.store;
        tag = "rs" + st.newId();
        a = tag + "a";
        b = tag + "b";
        w = tag + "w";
        elevator = tag + "e";
        row("users", "userId", a, "username", a, "password", "123456", "fullname", "孙救援", "phone", "13700000001",
                "siteId", tag + "mc", "siteType", "maintCompany", "siteName", "救援维保" + tag);
        // a and b share a maintenance site and its name, so each appears in the other's transfer
        // list.
        row("users", "userId", b, "username", b, "password", "123456", "fullname", "钱救援", "phone", "13700000002",
                "siteId", tag + "mc", "siteType", "maintCompany", "siteName", "救援维保" + tag);
        row("users", "userId", w, "username", w, "password", "123456", "fullname", "周物业", "phone", "13700000003",
                "siteId", tag + "wc", "siteType", "propertyCompany");
        // The elevator row starts empty in the table, takes every field of template e1, then has
        // the fields below overridden.
        JsonObject e = row("elevators");
        JsonObject e1 = st.find("elevators", "elevatorId", "e1");
        for (String f : e1.keySet()) e.add(f, e1.get(f));
        // showFloor and the property user's phone as security contact are among the values the
        // monitor test expects to see shown.
        String[] kv = {"elevatorId", elevator, "elevatorName", "救梯" + tag, "hardCode", tag + "hc", "registCode", tag + "rc",
                "maintCompanyId", tag + "mc", "propertyCompanyId", tag + "wc", "securityManagerTel", "13700000003", "showFloor", "7"};
        for (int i = 0; i < kv.length; i += 2) e.addProperty(kv[i], kv[i + 1]);
        // About 560 m north of where the location stand-in puts the phone.
        e.addProperty("elevatorLatitude", 31.2354);
        e.addProperty("elevatorLongitude", 121.4737);
    }

    @Test
    public void rescueTakenFromDispatchThroughFinishEndsInTheFinishedList() {
        String id = task("已派单", a);
        phone.launch(LaunchActivity.class);
        phone.type("et_name", a).type("et_password", "123456").click("bt_login");
        service(a);
        phone.clickText("救援任务");
        phone.clickText("工单编号：" + code(id));
        assertEquals(SaveDetailActivity.class, phone.current().getClass());
        assertEquals("救梯" + tag, text("title_content"));
        // service() places the phone at 31.2304 and the elevator sits 0.005 degrees of latitude
        // north, about 556 m, which the test expects shown as 0.6km.
        assertEquals("0.6km", text("tv_distance"));
        assertFalse(((MapView) phone.view("bmapView")).getMap().getOverlays().isEmpty());
        // Each press of the action button and confirm of its dialog moves the task one stage
        // further.
        for (String stage : new String[]{"已响应", "已到场", "已救援"}) {
            phone.click("bt_save");
            dialogClick(R.id.bt_sure);
            assertEquals(stage, status(id));
        }
        // The location set in service() is stored with the task.
        assertEquals("31.2304", Store.str(task(id), "la"));
        phone.click("bt_save");
        Dialog finish = ShadowDialog.getLatestDialog();
        dialogClick(R.id.bt_fault);
        dialogTap("门系统");
        // The second picker in the finish dialog is tapped through the dialog kept above, as the
        // latest dialog is now the fault list.
        finish.findViewById(R.id.bt_leixing).performClick();
        phone.settle();
        dialogTap("门机故障");
        ((EditText) finish.findViewById(R.id.et_discreption)).setText("更换门机皮带");
        finish.findViewById(R.id.bt_sure).performClick();
        phone.settle();
        assertEquals("已修复", status(id));
        assertEquals("门机故障", Store.str(task(id), "faultCause"));
        // A finished task hides the action block.
        assertEquals(View.GONE, phone.view("ll_start_save").getVisibility());

        phone.back();
        phone.settle();
        assertEquals(SaveListActivity.class, phone.current().getClass());
        assertFalse(shows(code(id)));
        phone.back();
        phone.clickText("已完成救援");
        assertTrue(shows(code(id)));
        assertTrue(phone.texts().contains("已修复"));
    }

    @Test
    public void transferredTaskLeavesTheFirstUsersListAndReachesTheOther() {
        String id = task("已响应", a);
        phone.loggedInAs(a, false);
        phone.clickText("救援任务");
        phone.clickText("工单编号：" + code(id));
        phone.click("bt_zhuanpai");
        assertEquals(ZhuanPersonActivity.class, phone.current().getClass());
        assertEquals("救援维保" + tag, text("tv_company"));
        // The acting user is absent from the list of people to transfer to.
        assertFalse(shows("孙救援"));
        phone.clickText("钱救援");
        phone.click("bt_sure");
        phone.settle();
        assertEquals(SaveListActivity.class, phone.current().getClass());
        phone.settle();
        assertFalse(shows(code(id)));
        assertEquals(b, Store.str(task(id), "disposePersonId"));
        assertEquals("已派单", status(id));
        JsonObject m = st.where("messages", "relationId", id).get(0);
        assertEquals(b, Store.str(m, "userId"));
        assertEquals("trapped", Store.str(m, "relationType"));
    }

    @Test
    @Config(qualifiers = "h1600dp")
    public void monitorShowsTheTaskLiveStateAndVideoAndDialsThePhones() {
        String id = monitor();
        // The monitor shows the elevator's name, the task code, the maintainer's and the property
        // contact's phones, its floor and its direction.
        assertTrue(phone.texts().containsAll(Arrays.asList("救梯" + tag, code(id), "13700000001", "13700000003", "7", "上行")));
        remoteVideo();

        // With the call permission granted, tapping the maintainer phone row opens the dialer with
        // that number.
        shadowOf(phone.current().getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        View row = find(phone.current().getWindow().getDecorView(), "维保电话:");
        while (!row.isClickable()) row = (View) row.getParent();
        row.performClick();
        Intent dial = shadowOf((Activity) phone.current()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13700000001", dial.getDataString());
    }

    @Test
    public void monitorsShowTheDoorWhenTheLiveStateHasNoDirection() {
        JsonObject e = st.find("elevators", "elevatorId", elevator);
        e.remove("direction");
        e.addProperty("doorState", "0");
        monitor();
        assertEquals("开门", text("tv_door"));
        phone.back();
        alarmMonitor(alarm("1", "2024-06-01 10:00:00"));
        assertEquals("开门", text("tv_door"));
    }

    @Test
    public void monitorsShowTheVideoAgainOnceTheTerminalTurnsItBackOn() throws Exception {
        monitor();
        ViewGroup remote = remoteVideo();
        terminalVideo(phone.current(), false);
        assertEquals(View.GONE, remote.getVisibility());
        terminalVideo(phone.current(), true);
        assertEquals(View.VISIBLE, remote.getVisibility());

        phone.back();
        alarmMonitor(alarm("1", "2024-06-01 10:00:00"));
        remote = remoteVideo();
        MonitorFragment monitor = null;
        // Takes the MonitorFragment, whose own handler receives the events on the alarm screen.
        for (Fragment f : ((FragmentActivity) phone.current()).getSupportFragmentManager().getFragments()) {
            if (f instanceof MonitorFragment) monitor = (MonitorFragment) f;
        }
        terminalVideo(monitor, false);
        assertEquals(View.GONE, remote.getVisibility());
        terminalVideo(monitor, true);
        assertEquals(View.VISIBLE, remote.getVisibility());
        // Turned off again, then the tab is left and shown again: the engine starts anew.
        terminalVideo(monitor, false);
        phone.clickText("图片");
        phone.clickText("实时监控");
        // Waits up to 20 rounds for the restarted engine to show the video again.
        for (int i = 0; i < 20 && remote.getVisibility() != View.VISIBLE; i++) phone.settle();
        assertEquals(View.VISIBLE, remote.getVisibility());
    }

    @Test
    public void recreatedAlarmScreensFilterByMonthAndShowTheVideo() {
        // One cleared alarm now and one in 2020; before the month filter both times are listed.
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        alarm("2", now);
        alarm("2", "2020-01-01 10:00:00");
        phone.loggedInAs(a, false);
        service(a);
        ActivityController<GaojingPageActivity> page = Robolectric.buildActivity(GaojingPageActivity.class).setup();
        phone.settle();
        // Rebuilds the page as after a rotation before filtering, so the rebuilt screen must still
        // filter.
        page.recreate();
        phone.settle();
        View shown = page.get().getWindow().getDecorView();
        assertNotNull(find(shown, "告警时间：2020-01-01 10:00:00"));
        page.get().findViewById(R.id.bt_village).performClick();
        // Confirming the month picker as opened keeps the current month, which drops the 2020
        // alarm.
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        phone.settle();
        assertNotNull(find(shown, "告警时间：" + now));
        assertNull(find(shown, "告警时间：2020-01-01 10:00:00"));
        page.pause().stop().destroy();

        ActivityController<GaojingMonitorActivity> monitor = Robolectric.buildActivity(GaojingMonitorActivity.class,
                alarmIntent(alarm("1", now))).setup();
        phone.settle();
        monitor.recreate();
        ViewGroup remote = (ViewGroup) monitor.get().findViewById(R.id.remote_video_view_container);
        // The rebuilt monitor must still attach exactly one remote video view, waiting up to 20
        // rounds.
        for (int i = 0; i < 20 && remote.getChildCount() == 0; i++) phone.settle();
        assertEquals(1, remote.getChildCount());
        monitor.pause().stop().destroy();
    }

    @Test
    public void closedDetailIsNoLongerReloadedByRescueUpdates() {
        String id = task("已响应", a);
        phone.loggedInAs(a, false);
        service(a);
        open(id, null);
        // The open detail registers a location listener with the signal client, and leaving the
        // screen clears it.
        assertNotNull(SignalServer.getInstance().onLocationChange);
        phone.back();
        assertNull(SignalServer.getInstance().onLocationChange);
        phone.servers.api.rescueUpdated(task(id));
        phone.settle();
        // A reload of the closed screen would follow the rescuer's location again.
        assertNull(SignalServer.getInstance().onLocationChange);
    }

    @Test
    @Config(qualifiers = "h1600dp")
    public void recordShowsTheFinishedTaskAndOpensItsLogPhoto() {
        // faultTime is 10:00 and recoverTime 10:25, so the record is expected to show 25 minutes;
        // trappedNum "2" is expected as 2 people.
        String id = task("已完成", a);
        JsonObject t = task(id);
        t.addProperty("recoverTime", "2024-06-01 10:25:00");
        t.addProperty("faultCause", "门锁故障");
        // A photo on the first log entry gives the expanded log a picture to open.
        st.where("rescueLogs", "rescueId", id).get(0).addProperty("photos", "p1.jpg");
        phone.loggedInAs(a, false);
        phone.start(new Intent(phone.current(), SaveHistoryActivity.class).putExtra("taskId", id));
        assertEquals("救梯" + tag, text("title_content"));
        assertTrue(phone.texts().containsAll(Arrays.asList(code(id), "门锁故障", "25分钟", "2人", "13700000001")));
        phone.click("title_right");
        assertEquals(SaveDetailActivity.class, phone.current().getClass());
        assertEquals(View.GONE, phone.view("ll_start_save").getVisibility());
        phone.click("bt_zhedie");
        View pic = phone.view("iv_pic");
        while (!pic.isClickable()) pic = (View) pic.getParent();
        pic.performClick();
        phone.settle();
        assertEquals(PicDetailActivity.class, phone.current().getClass());
    }

    @Test
    public void photoAddedToTheLogGoesUpByFtpAsAPhoto() throws Exception {
        // A small file in the Pictures folder is the one the picker will offer.
        String id = task("已到场", a);
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(pictures, tag + ".png"))) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        }
        phone.loggedInAs(a, false);
        open(id, null);
        phone.click("bt_zhedie");
        RecyclerView logs = (RecyclerView) phone.view("rv_messave");
        // The last row of the expanded log opens the picture picker.
        logs.getChildAt(logs.getChildCount() - 1).performClick();
        phone.settle();
        Activity picker = phone.current();
        assertEquals(PictureSelectorActivity.class, picker.getClass());
        GridView grid = (GridView) find(picker.getWindow().getDecorView(), GridView.class);
        // Tapping the first grid item selects the file; the upload then sets the log's photos
        // field, so the test waits up to 20 rounds for it.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        phone.settle();
        JsonObject log = st.where("rescueLogs", "rescueId", id).get(0);
        for (int i = 0; i < 20 && Store.str(log, "photos") == null; i++) phone.settle();
        assertEquals(phone.servers.api.url() + "/dep/files/" + tag + ".png", Store.str(log, "photos"));
        // The picture must be stored as a photo, with no video link.
        assertNull(Store.str(log, "videos"));
        assertTrue(new File(phone.servers.ftp.root, tag + ".png").isFile());
    }

    @Test
    public void openedFromAMessageMarksItReadAndFollowsRescueUpdates() {
        String id = task("已派单", a);
        // The message is created through the API stub so that it carries an id to open with.
        JsonObject m = phone.servers.api.notifyUser(a, "trapped", id, "救援任务", "有人被困");
        phone.loggedInAs(a, false);
        service(a);
        open(id, Store.str(m, "id"));
        assertNotEquals("1", Store.str(m, "unread"));
        assertTrue(phone.texts().contains("接   单"));
        // Changes the task under the store lock, then pushes the update as the server would; the
        // action label must change without reopening.
        synchronized (st) {
            task(id).addProperty("status", "已响应");
        }
        phone.servers.api.rescueUpdated(task(id));
        phone.settle();
        assertTrue(phone.texts().contains("到   达"));
    }

    @Test
    public void propertyUserFollowsTheRescueAndUrgesIt() {
        String id = task("已到场", a);
        phone.loggedInAs(w, true);
        open(id, null);
        assertEquals(View.GONE, phone.view("ll_start_save").getVisibility());
        phone.click("iv_cuidan");
        JsonObject m = st.where("messages", "relationId", id).get(0);
        assertEquals(a, Store.str(m, "userId"));
    }

    @Test
    public void ignoredTaskClosesAndLeavesThePendingList() {
        String id = task("已响应", a);
        phone.loggedInAs(a, false);
        phone.clickText("救援任务");
        phone.clickText("工单编号：" + code(id));
        phone.click("bt_ignor");
        // Ignoring as a mistake closes the task and returns to the list, which no longer shows it.
        dialogClick(R.id.bt_mistake);
        dialogClick(R.id.bt_sure);
        assertEquals("已忽略", status(id));
        assertEquals(SaveListActivity.class, phone.current().getClass());
        phone.settle();
        assertFalse(shows(code(id)));
    }

    @Test
    public void staleScreenIsRefusedAndFinishingNeedsACause() {
        String id = task("已派单", a);
        phone.loggedInAs(a, false);
        open(id, null);
        // The task is reassigned behind the open screen, so the next stage must be refused with a
        // toast and the status left as it was.
        task(id).addProperty("disposePersonId", b);
        phone.click("bt_save");
        dialogClick(R.id.bt_sure);
        assertEquals("您不是该工单的处置人员", ShadowToast.getTextOfLatestToast());
        assertEquals("已派单", status(id));

        String rescued = task("已救援", a);
        open(rescued, null);
        // Finishing without a cause is refused and the task stays rescued.
        phone.click("bt_save");
        dialogClick(R.id.bt_sure);
        assertEquals("请选择故障原因", ShadowToast.getTextOfLatestToast());
        assertEquals("已救援", status(rescued));

        phone.click("bt_save");
        Dialog finish = ShadowDialog.getLatestDialog();
        dialogClick(R.id.bt_fault);
        dialogTap("其他");
        EditText reason = (EditText) finish.findViewById(R.id.et_reason);
        // Picking the other option shows the reason field, whose text is stored as the fault
        // cause.
        assertEquals(View.VISIBLE, reason.getVisibility());
        reason.setText("外力损坏");
        finish.findViewById(R.id.bt_sure).performClick();
        phone.settle();
        assertEquals("已修复", status(rescued));
        assertEquals("外力损坏", Store.str(task(rescued), "faultCause"));
    }

    /** A task of this test's elevator, dispatched to the user, with its first log entry; its id. */
    private String task(String status, String userId) {
        // The id is the tag, "t" and a fresh store id; the task code shown in lists is "JY" plus
        // the id, as code() builds it.
        String id = tag + "t" + st.newId();
        row("rescues", "taskId", id, "code", "JY" + id, "elevatorId", elevator, "elevatorName", "救梯" + tag, "projectName", "阳光花园",
                "insideNo", "A-1", "address", "阳光花园1号楼", "type", "困人", "fault", "困人", "createType", "电话报警",
                "faultTime", "2024-06-01 10:00:00", "createTime", "2024-06-01 10:00:00", "status", status, "disposePersonId", userId,
                "disposePersonName", Store.str(st.find("users", "userId", userId), "fullname"), "caller", "赵先生",
                "callerTel", "13900000009", "creater", "客服", "trappedNum", "2", "deadNum", "0", "faultDescribe", "停在两层之间");
        // Each task gets one log entry of its own, which the log tests read and change.
        row("rescueLogs", "logId", id + "l", "rescueId", id, "createTime", "2024-06-01 10:00:00", "type", "已派单", "content", "客服：派单");
        return id;
    }

    /** An alarm of this test's elevator (status 1 active, 2 cleared); its id. */
    private String alarm(String status, String time) {
        String id = tag + "al" + st.newId();
        // hasDisposed is "1" only for status "2"; any other status gives "0".
        row("alarms", "id", id, "elevatorId", elevator, "elevatorName", "救梯" + tag, "projectName", "阳光花园", "alarmType", "故障",
                "alarmItem", "困人", "code", tag + "hc", "alarmTime", time, "status", status, "hasDisposed", "2".equals(status) ? "1" : "0");
        return id;
    }

    /** A responded task of a, whose monitor a opens from its detail; the task's id. */
    private String monitor() {
        // The detail's title button opens the monitor, and the test checks that it did.
        String id = task("已响应", a);
        phone.loggedInAs(a, false);
        service(a);
        open(id, null);
        phone.click("title_right");
        assertEquals(MonitorActivity.class, phone.current().getClass());
        return id;
    }

    /** Opens the alarm's monitor as the alarm list does. */
    private void alarmMonitor(String alarmId) {
        phone.start(alarmIntent(alarmId));
        assertEquals(GaojingMonitorActivity.class, phone.current().getClass());
    }

    private Intent alarmIntent(String alarmId) {
        // The elevator name and alarm id go in a Bundle under the "bundle" extra.
        Bundle bundle = new Bundle();
        bundle.putString("elevatorName", "救梯" + tag);
        bundle.putString("alarmId", alarmId);
        return new Intent(phone.current(), GaojingMonitorActivity.class).putExtra("bundle", bundle);
    }

    /** The remote video container once the terminal's video is shown. */
    private ViewGroup remoteVideo() {
        ViewGroup remote = (ViewGroup) phone.view("remote_video_view_container");
        // Waits up to 20 rounds for the video view, then requires exactly one.
        for (int i = 0; i < 20 && remote.getChildCount() == 0; i++) phone.settle();
        assertEquals(1, remote.getChildCount());
        return remote;
    }

    /** The video engine telling the screen (or tab) that the terminal turned its video off or on. */
    private void terminalVideo(Object screen, boolean on) throws Exception {
        // Reads the private handler field from the given screen or fragment, whose class must
        // declare it itself.
        Field handler = screen.getClass().getDeclaredField("mRtcEventHandler");
        handler.setAccessible(true);
        // The remote video view's tag holds the terminal's uid, which the event must name.
        int uid = (Integer) remoteVideo().getChildAt(0).getTag();
        ((IRtcEngineEventHandler) handler.get(screen)).onUserEnableVideo(uid, on);
        phone.settle();
    }

    private JsonObject task(String id) {
        // Looks the task up by id in the store.
        return st.find("rescues", "taskId", id);
    }

    private String status(String id) {
        return Store.str(task(id), "status");
    }

    private static String code(String id) {
        return "JY" + id;
    }

    /**
     * Appends a row built from alternating names and values to the end of the table, under the
     * store lock.
     */
    private JsonObject row(String table, String... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.addProperty(kv[i], kv[i + 1]);
        synchronized (st) {
            st.table(table).add(o);
        }
        return o;
    }

    /** Logged in as the login screen leaves it, on the main screen. */
    /** What MyService does once MainActivity starts it: the location stand-in's fix, the signal connection. */
    private void service(String userId) {
        // Same location as the app's last fix; the distance and stored-location checks depend on
        // these values.
        TaipingApplication.tpApp.la = 31.2304;
        TaipingApplication.tpApp.lo = 121.4737;
        SignalServer.getInstance().connect(userId);
        // Waits up to 20 rounds until the signal stub lists the user as connected.
        for (int i = 0; i < 20 && !phone.servers.signal.users.containsKey(userId); i++) phone.settle();
    }

    private void open(String taskId, String notifyId) {
        // A null notifyId opens the detail without a message to mark read.
        phone.start(new Intent(phone.current(), SaveDetailActivity.class).putExtra("taskId", taskId).putExtra("notifyId", notifyId));
    }

    private String text(String id) {
        return ((TextView) phone.view(id)).getText().toString();
    }

    private boolean shows(String part) {
        // Matches any shown text that contains the given part.
        for (String t : phone.texts()) if (t.contains(part)) return true;
        return false;
    }

    private void dialogClick(int id) {
        // Taps a view by id in the most recent dialog and lets it take effect.
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        phone.settle();
    }

    /** Taps the view showing this text in the dialog on top. */
    private void dialogTap(String text) {
        // Climbs to the first clickable ancestor before tapping.
        View v = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
        while (!v.isClickable()) v = (View) v.getParent();
        v.performClick();
        phone.settle();
    }

    /** The first view showing this text, or of this class. */
    private static View find(View v, Object what) {
        // Depth-first; a Class matches by instance, anything else by exact text. Unlike the repair
        // tests' search, hidden views are not skipped.
        if (what instanceof Class ? ((Class<?>) what).isInstance(v) : v instanceof TextView && what.equals(((TextView) v).getText().toString())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), what);
            if (f != null) return f;
        }
        return null;
    }
}
