/*
 * Robolectric tests that drive the app's screens through the Phone helper, with data served from
 * an in-memory Store of JSON tables reached through phone.servers.api. Each test first calls
 * company() (directly or through openDetail), which builds a fresh Phone, takes its Store and
 * picks a new id c. project, elevator and row then add rows tied to that id, and login signs in as
 * one of the two users made for it. Tests navigate by view id or shown text and assert on the
 * texts on screen. Live values come from polling, so helpers call settle repeatedly until they
 * appear.
 */
package com.belrevik.elevator;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.belrevik.elevator.base.TaipingApplication;
import com.belrevik.elevator.stubs.Store;
import com.belrevik.elevator.ui.LaunchActivity;
import com.belrevik.elevator.ui.elevator.AgVideoActivity;
import com.belrevik.elevator.ui.elevator.dangan.DanganPageActivity;
import com.belrevik.elevator.ui.elevator.detail.ElevatorDetailAcivity;
import com.belrevik.elevator.ui.elevator.edit.list.EditListActivity;
import com.belrevik.elevator.ui.elevator.list.ElevatorListActivity;
import com.belrevik.elevator.ui.elevator.monitor.EleMonitorActivity;
import com.belrevik.elevator.ui.elevator.unit.UnitAddActivity;
import com.belrevik.elevator.ui.elevator.unit.UnitListActivity;
import com.belrevik.elevator.ui.elevator.village.VillageListActivity;
import com.belrevik.elevator.ui.save.detail.SaveDetailActivity;
import com.belrevik.elevator.ui.signal.SignalServer;
import com.belrevik.elevator.ui.workspace.care.detail.dangan.DanganActivity;
import com.belrevik.elevator.ui.workspace.repair.detail.PropertyRepairDetailActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.time.LocalDate;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class ElevatorTest {
    /**
     * Replaced on every company() call, so each test starts with a new Phone and its own Store.
     */
    private Phone phone;
    private Store st;
    /** Our own company: its maintenance user is "m" + c, its property user "w" + c. */
    private String c;

    /**
     * Clones the seed users u1 and u2, so the maintenance user copies u1 and the property user
     * copies u2. If newId returned 7, the new users would be userId "mu7"/username "m7" and userId
     * "wu7"/username "w7", each with a siteId equal to its username. deepCopy keeps the seed rows
     * unchanged, and the phone number is dropped from the copies.
     */
    private void company() throws Exception {
        phone = new Phone();
        st = phone.servers.api.store;
        c = st.newId();
        for (String k : new String[]{"m", "w"}) {
            JsonObject u = st.find("users", "userId", k.equals("m") ? "u1" : "u2").deepCopy();
            u.addProperty("userId", k + "u" + c);
            u.addProperty("username", k + c);
            u.addProperty("siteId", k + c);
            u.remove("phone");
            st.table("users").add(u);
        }
    }

    /**
     * Clones seed project p1 under a fresh "p" id, names it and links it to both of our companies.
     * Returns the new projectId for use with elevator().
     */
    private String project(String name) {
        JsonObject p = st.find("projects", "projectId", "p1").deepCopy();
        p.addProperty("projectId", "p" + st.newId());
        p.addProperty("projectName", name);
        p.addProperty("maintCompanyId", "m" + c);
        p.addProperty("propertyCompanyId", "w" + c);
        st.table("projects").add(p);
        return Store.str(p, "projectId");
    }

    /** A copy of e1 (floor 5, going up, door open, R0001, 3101000001) in our project. */
    private JsonObject elevator(String projectId, String name) {
        // The one new id is used for both elevatorId ("e" + id) and hardCode ("HC" + id). The
        // returned object is the row stored in the table, so tests can change it later to simulate
        // live changes on the next poll.
        JsonObject e = st.find("elevators", "elevatorId", "e1").deepCopy();
        String id = st.newId();
        e.addProperty("elevatorId", "e" + id);
        e.addProperty("hardCode", "HC" + id);
        e.addProperty("elevatorName", name);
        e.addProperty("projectId", projectId);
        e.addProperty("maintCompanyId", "m" + c);
        e.addProperty("propertyCompanyId", "w" + c);
        e.addProperty("status", "0");
        st.table("elevators").add(e);
        return e;
    }

    /**
     * Replaces every "$c" with our company id before parsing. JsonParser.parse reads leniently, so
     * the single-quoted, unquoted-key JSON used by the tests is accepted. Returns the stored
     * object.
     */
    private JsonObject row(String table, String json) {
        JsonObject o = new JsonParser().parse(json.replace("$c", c)).getAsJsonObject();
        st.table(table).add(o);
        return o;
    }

    /**
     * Every test user signs in with the same password, 123456.
     */
    private void login(String k) {
        phone.logIn(k + c, "123456");
    }

    /** Logs in as our maintenance user and opens the detail of a new elevator from the elevators tab. */
    private JsonObject openDetail() throws Exception {
        company();
        JsonObject e = elevator(project("翠湖天地"), "翠湖1号梯");
        login("m");
        // The elevators tab lists compounds; tapping the compound and then the elevator leads a
        // maintenance user to the detail screen.
        phone.click("tab_home_2").clickText("翠湖天地").clickText("翠湖1号梯");
        assertEquals(ElevatorDetailAcivity.class, phone.current().getClass());
        return e;
    }

    /**
     * Searching starts from the keyboard's search action, not from typing alone, so the action is
     * fired by hand on the field.
     */
    private void search(String id, String text) {
        phone.type(id, text);
        ((EditText) phone.view(id)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        phone.settle();
    }

    /** Scrolls to the last row, which loads the next page, and then to the new last row. */
    private int scrollToEnd() {
        RecyclerView rv = (RecyclerView) phone.view("rv_news_list");
        for (int i = 0; i < 2; i++) {
            rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
            phone.settle();
        }
        return rv.getAdapter().getItemCount();
    }

    /** The shown texts once this one is among them (live data comes with the next poll). */
    private List<String> until(String text) {
        for (int i = 0; i < 5 && !phone.texts().contains(text); i++) phone.settle();
        return phone.texts();
    }

    /** Taps the view showing this text (or starting with it) without following: the screen it starts. */
    private Intent tap(String text) throws Exception {
        Thread.sleep(600);
        View v = find(phone.current().getWindow().getDecorView(), text);
        while (!v.isClickable()) v = (View) v.getParent();
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(600);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Depth-first and in child order, so the first matching TextView in the tree wins when several
     * start with the same text.
     */
    private static View find(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().startsWith(text)) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }

    /**
     * Needs an explicit intent; an intent without a component would throw here.
     */
    private static String opened(Intent i) {
        return i.getComponent().getClassName();
    }

    @Test
    public void compoundsAreSearchedAndOpenTheirElevators() throws Exception {
        company();
        String p = project("翠湖天地");
        project("枫林苑");
        // Only the first elevator gets a register code ("3101"); the other eleven get an empty
        // one, which the edit list shows as "--".
        for (int i = 1; i <= 12; i++) elevator(p, "翠湖" + i + "号梯").addProperty("registCode", i == 1 ? "3101" : "");
        login("m");
        phone.click("tab_home_2");
        List<String> t = phone.texts();
        assertTrue(t.contains("翠湖天地") && t.contains("枫林苑") && t.contains("电梯数量：12台电梯"));
        // A compound this test did not create must not appear for our maintenance user.
        assertFalse(t.contains("阳光花园"));
        phone.click("title_right");
        assertEquals(EditListActivity.class, phone.current().getClass());
        assertTrue(phone.texts().contains("注册代码：--"));
        // The edit list holds only the 11 elevators with an empty register code. Paging must reach
        // all of them, and 翠湖1号梯, which has a code, stays out.
        assertEquals(11, scrollToEnd());
        assertFalse(phone.texts().contains("翠湖1号梯"));
        phone.back();
        // The home-tab search filters compounds by name, so 枫林苑 drops out.
        search("bt_search", "翠湖");
        assertFalse(phone.texts().contains("枫林苑"));

        phone.clickText("翠湖天地");
        assertEquals(VillageListActivity.class, phone.current().getClass());
        assertEquals(12, scrollToEnd());
        // "12号" matches only 翠湖12号梯; 翠湖1号梯 does not contain it.
        search("bt_search", "12号");
        assertTrue(phone.texts().contains("翠湖12号梯"));
        assertFalse(phone.texts().contains("翠湖1号梯"));

        phone.click("bt_search_ensure");
        assertEquals(EditListActivity.class, phone.current().getClass());
    }

    @Test
    public void villageSearchKeepsItsKeywordWhenPagingAndOneMatchShowsItsElevators() throws Exception {
        company();
        // 22 compounds match 枫林. After paging, the count must stay 22 with 翠湖天地 absent, which
        // shows the keyword is kept for later pages.
        for (int i = 0; i < 22; i++) project("枫林" + i + "苑");
        elevator(project("翠湖天地"), "翠湖1号梯");
        login("m");
        phone.start(new Intent(phone.current(), VillageListActivity.class));
        search("bt_search", "枫林");
        assertEquals(22, scrollToEnd());
        assertFalse(phone.texts().contains("翠湖天地"));

        // When exactly one compound matches, its elevators are listed directly.
        search("bt_search", "翠湖");
        assertTrue(phone.texts().contains("翠湖1号梯"));
    }

    @Test
    public void elevatorDetailShowsLiveStateAndInfoDialsAndOpensVideo() throws Exception {
        JsonObject e = openDetail();
        // The speed, direction and door state come from the copied e1 row and reach the screen
        // with the first poll.
        List<String> t = until("1.75m/s");
        assertTrue(t.contains("上行") && t.contains("1.75m/s") && t.contains("开门"));
        assertTrue(t.contains("电梯救援码：R0001") && t.contains("物业电话：13800000002") && t.contains("救援电话：96333"));
        // Changing the stored row (floor 9, no direction, door state "1") must show up on a later
        // poll as 当前 9 楼 and 关门.
        e.addProperty("showFloor", "9");
        e.remove("direction");
        e.addProperty("doorState", "1");
        assertTrue(until("当前 9 楼").contains("关门"));

        // Without CALL_PHONE granted, tapping the property phone does not dial; it asks for that
        // permission instead. After the permission is granted, the rescue number is called with
        // tel:96333.
        assertFalse(Intent.ACTION_DIAL.equals(tap("物业电话").getAction()));
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf((Activity) phone.current()).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        assertEquals("tel:96333", tap("救援电话").getDataString());

        // Both the monitor entry and the video call open AgVideoActivity.
        assertEquals(AgVideoActivity.class.getName(), opened(tap("电梯监控")));
        assertEquals(AgVideoActivity.class.getName(), opened(tap("视频通话")));
    }

    @Test
    public void archiveShowsInfoAndOrdersOfThreeKinds() throws Exception {
        company();
        String id = Store.str(elevator(project("翠湖天地"), "翠湖1号梯"), "elevatorId");
        // The rescue runs from 10:00 to 10:25, which the list shows as 用时25分钟. The repair has
        // orderStatus '4', shown as 待验收.
        row("rescues", "{taskId:'t$c',elevatorId:'" + id + "',createTime:'2024-05-01 10:00:00',recoverTime:'2024-05-01 10:25:00',createType:'按键报警',status:'已完成',disposePersonId:'mu$c'}");
        row("repairs", "{repairOrderId:'r$c',elevatorId:'" + id + "',faultInfo:'门无法关闭',faultProject:'层门',orderStatus:'4',updateTime:'2024-05-02 09:00:00',repairUserId:'mu$c'}");
        LocalDate today = LocalDate.now();
        // Days from today and status for each maintenance order. The order 3 days back and not
        // started shows 逾期3天, the one 5 days ahead shows 5天后, and the done one 20 days back is
        // hidden until the done tab is chosen.
        String[][] maints = {{"-3", "未开始"}, {"5", "未开始"}, {"-20", "已完成"}};
        for (String[] m : maints) {
            row("maints", "{id:'c" + st.newId() + "',elevatorId:'" + id + "',userId:'mu$c',maintType:'半月保养',planDate:'"
                    + today.plusDays(Integer.parseInt(m[0])) + "',maintStatus:'" + m[1] + "'}");
        }
        login("w");
        // The property user reaches the archive screen by the same taps that lead a maintenance
        // user to the detail screen.
        phone.click("tab_home_2").clickText("翠湖天地").clickText("翠湖1号梯");
        assertEquals(DanganPageActivity.class, phone.current().getClass());
        List<String> t = phone.texts();
        assertTrue(t.contains("R0001") && t.contains("3101000001") && t.contains("上海市-上海市") && t.contains("1000kg") && t.contains("13900000011"));

        phone.clickText("救援工单");
        assertTrue(phone.texts().contains("2024-05-01 10:00:00  用时25分钟"));
        assertEquals(SaveDetailActivity.class.getName(), opened(tap("2024-05-01 10:00:00")));
        phone.clickText("维修工单");
        assertTrue(phone.texts().contains("待验收"));
        assertEquals(PropertyRepairDetailActivity.class.getName(), opened(tap("门无法关闭")));
        phone.clickText("保养工单");
        t = phone.texts();
        assertTrue(t.contains("逾期3天") && t.contains("5天后") && !t.contains("已完成"));
        assertEquals(DanganActivity.class.getName(), opened(tap("逾期3天")));
        // The done tab lists the completed order by its plan date and no longer shows the pending
        // one.
        phone.click("tv_cared");
        assertTrue(phone.texts().contains(today.minusDays(20).toString()) && !phone.texts().contains("5天后"));
    }

    @Test
    public void anotherCompanysUserCannotOpenTheArchive() throws Exception {
        company();
        String id = Store.str(elevator(project("翠湖天地"), "翠湖1号梯"), "elevatorId");
        // Signs in through the launch screen as wuye, a user not made by company(), and opens our
        // elevator's archive by its id.
        phone.launch(LaunchActivity.class);
        phone.type("et_name", "wuye").type("et_password", "123456").click("bt_login");
        phone.start(new Intent(phone.current(), DanganPageActivity.class).putExtra("id", id));
        assertEquals("电梯不存在", ShadowToast.getTextOfLatestToast());
        assertFalse(phone.texts().contains("3101000001"));
    }

    @Test
    public void monitoringListShowsLiveRowsLoadsMoreAndOpensTheDetail() throws Exception {
        company();
        String p = project("翠湖天地");
        JsonObject first = elevator(p, "梯01");
        // %02d makes names 梯02 to 梯25, so 梯2 can never be mistaken for part of 梯20 to 梯25.
        for (int i = 2; i <= 25; i++) elevator(p, String.format("梯%02d", i));
        login("m");
        phone.clickText("电梯监控");
        assertEquals(ElevatorListActivity.class, phone.current().getClass());
        first.addProperty("showFloor", "9");
        List<String> t = until("当前 9 楼");
        assertTrue(t.contains("梯01") && t.contains("在线"));
        // A second page that fails (a reply the app cannot read) is asked for again on the next scroll.
        JsonObject e21 = st.find("elevators", "elevatorName", "梯21");
        JsonElement speed = e21.get("speed");
        e21.add("speed", new JsonObject());
        // The rows loaded before 梯21 add up to 20, and the load that includes 梯21 fails on the
        // unreadable speed. After the row is restored and the list scrolled back to the top,
        // scrolling to the end again asks for that page and reaches all 25.
        assertEquals(20, scrollToEnd());
        e21.add("speed", speed);
        ((RecyclerView) phone.view("rv_news_list")).scrollToPosition(0);
        phone.settle();
        assertEquals(25, scrollToEnd());
        phone.clickText("梯25");
        assertEquals(ElevatorDetailAcivity.class, phone.current().getClass());
    }

    @Test
    public void liveMonitorShowsStateAnalysisAndCalls() throws Exception {
        company();
        JsonObject e = elevator(project("翠湖天地"), "翠湖1号梯");
        String id = Store.str(e, "elevatorId");
        // A maintenance order planned for today and a repair with orderStatus '3', both for this
        // elevator, feed the monitor screen opened from the home button below.
        row("maints", "{id:'c" + st.newId() + "',elevatorId:'" + id + "',hardCode:'" + Store.str(e, "hardCode")
                + "',elevatorName:'翠湖1号梯',userId:'mu$c',maintType:'半月保养',planDate:'" + LocalDate.now() + "',maintStatus:'未开始'}");
        row("repairs", "{repairOrderId:'r$c',elevatorId:'" + id + "',orderStatus:'3',repairUserId:'mu$c'}");
        login("m");
        phone.click("bt_recent_monitor");
        assertEquals(EleMonitorActivity.class, phone.current().getClass());
        List<String> t = until("当前楼层：5");
        assertTrue(t.contains("注册代码：3101000001") && t.contains("运行方向：上行"));
        // The top line must show the elevator name, then a line ending in an HH:mm:ss clock. It is
        // polled up to five times because it fills in with live data.
        String top = "", clock = "电梯名称: 翠湖1号梯\n.* \\d\\d:\\d\\d:\\d\\d";
        for (int i = 0; i < 5 && !(top = ((TextView) phone.view("tv_top_show")).getText().toString()).matches(clock); i++) phone.settle();
        assertTrue(top.matches(clock));
        phone.clickText("运行分析");
        assertTrue(phone.texts().contains("运行次数：1200 次") && phone.texts().contains("故障次数：1 次"));

        phone.view("bt_call").performClick();
        // Advancing the main looper's clock by four seconds lets delayed work posted by the call
        // button run before the started activity is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(AgVideoActivity.class.getName(), opened(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()));
    }

    @Test
    public void monitorLeftEarlyStopsItsClockAndOneOpenedWithoutACodeCallsTheStoredOne() throws Exception {
        company();
        JsonObject e = elevator(project("翠湖天地"), "翠湖1号梯");
        String id = Store.str(e, "elevatorId"), hc = Store.str(e, "hardCode");
        login("m");
        Intent open = new Intent(phone.current(), EleMonitorActivity.class).putExtra("elevatorId", id);
        ActivityController<EleMonitorActivity> early;
        // Holds the store's monitor for the activity's whole life, so anything else that
        // synchronizes on the store waits until the activity has been destroyed.
        synchronized (st) {
            early = Robolectric.buildActivity(EleMonitorActivity.class, new Intent(open).putExtra("hardCode", hc)).setup();
            early.pause().stop().destroy();
        }
        // After destroy, the SignalServer singleton's private listener field must be cleared; it
        // is read by reflection because it is private.
        Field listener = SignalServer.class.getDeclaredField("listener");
        listener.setAccessible(true);
        assertNull(listener.get(SignalServer.getInstance()));
        TextView top = early.get().findViewById(R.id.tv_top_show);
        // The destroyed screen's top text must not change between two settles, which shows its
        // clock has stopped.
        phone.settle();
        String shown = top.getText().toString();
        phone.settle();
        assertEquals(shown, top.getText().toString());

        // Opened without a hardCode extra, the screen must still place the call using the
        // application-wide hardCode and leave that value unchanged.
        TaipingApplication.tpApp.hardCode = hc;
        phone.start(open);
        phone.view("bt_call").performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(AgVideoActivity.class.getName(), opened(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()));
        assertEquals(hc, TaipingApplication.tpApp.hardCode);
    }

    @Test
    public void unitSearchKeepsItsKeywordWhenPaging() throws Exception {
        company();
        // Twelve maintenance companies whose names all contain our id, so searching for it matches
        // only these. Paging must keep the keyword and reach all 12 without the seeded 百新 company.
        for (int i = 0; i < 12; i++) row("maintCompany", "{maintCompanyId:'mc$c" + i + "',maintCompanyName:'翠湖维保$c-" + i + "'}");
        login("m");
        phone.start(new Intent(phone.current(), UnitListActivity.class).putExtra("type", 1));
        search("et_search", "翠湖维保" + c);
        assertEquals(12, scrollToEnd());
        assertFalse(phone.texts().contains("百新电梯维保公司\n负责人：张维保  13800000001"));
    }

    @Test
    public void unitsAreListedSearchedAndAdded() throws Exception {
        openDetail();
        // Tapping the maintenance-unit line on the detail screen opens the unit list, which starts
        // with the seeded company.
        phone.clickText("维保单位：百新电梯维保公司");
        assertEquals(UnitListActivity.class, phone.current().getClass());
        assertTrue(phone.texts().contains("百新电梯维保公司\n负责人：张维保  13800000001"));
        phone.click("title_right");
        assertEquals(UnitAddActivity.class, phone.current().getClass());
        // Submitting with an empty name is rejected with a toast and no unit is added.
        phone.click("bt_sub");
        assertEquals("请输入维保单位名称", ShadowToast.getTextOfLatestToast());
        String name = "翠湖电梯维保" + c;
        phone.type("et_1", name).type("et_2", "钱经理").type("et_3", "13700000001").click("bt_sub").settle();
        assertEquals(UnitListActivity.class, phone.current().getClass());
        assertTrue(phone.texts().contains(name + "\n负责人：钱经理  13700000001"));
        search("et_search", name);
        assertFalse(phone.texts().contains("百新电梯维保公司\n负责人：张维保  13800000001"));

        // Adding a second unit with the same name is refused, and the add screen stays open.
        phone.click("title_right").type("et_1", name).click("bt_sub");
        assertEquals("该单位已存在", ShadowToast.getTextOfLatestToast());
        assertEquals(UnitAddActivity.class, phone.current().getClass());
    }
}
