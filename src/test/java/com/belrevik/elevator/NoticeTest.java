/*
 * Robolectric tests of the property user's notice and alarm screens against the stub servers, each
 * through its own Phone. notice() and alarm() put rows straight into the store, the tests act
 * through the UI, and then they check both the screen and the row objects they hold. dialogTap()
 * and pageShows() reach into the latest dialog and the current screen's fragments, and find()
 * searches only shown views, so text on a hidden page or row does not count.
 */
package com.belrevik.elevator;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.belrevik.elevator.base.TaipingApplication;
import com.belrevik.elevator.stubs.Store;
import com.belrevik.elevator.ui.signal.SignalServer;
import com.belrevik.elevator.ui.workspace.gaojing.page.GaojingPageActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NoticeTest {

    /**
     * Logs in through the login screen with the shared test password.
     */
    private Phone loginAs(String name) throws Exception {
        return new Phone().logIn(name, "123456");
    }

    /** Taps the view showing this text in the dialog on top (a picker's or a confirmation's). */
    private static void dialogTap(Phone phone, String text) {
        // The text often sits on a child view, so the climb taps the first clickable ancestor; a
        // text missing from the dialog makes find() return null and the climb throw.
        View v = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
        while (!v.isClickable()) v = (View) v.getParent();
        v.performClick();
        phone.settle();
    }


    /** Whether a page of the current screen's pager shows this text. */
    private static boolean pageShows(Phone phone, int page, String text) {
        // The page index is the position in the support fragment manager's list, so 0 and 1 are
        // the first two fragments it holds.
        return find(((FragmentActivity) phone.current()).getSupportFragmentManager().getFragments().get(page).getView(), text) != null;
    }

    /**
     * Hidden subtrees are skipped, so texts on an invisible page or row are not found.
     */
    private static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }

    private static JsonObject notice(Phone phone, String status, String remarks) {
        JsonObject n = new JsonObject();
        // nanoTime gives each notice its own id; the tag takes its last four digits, 0 to 9999.
        n.addProperty("noticeId", "t" + System.nanoTime());
        n.addProperty("noticeTag", "标签" + System.nanoTime() % 10000);
        n.addProperty("content", "旧内容");
        n.addProperty("startYmd", "2030-01-01");
        n.addProperty("endYmd", "2030-01-02");
        n.addProperty("noticeScope", "e1");
        n.addProperty("status", status);
        n.addProperty("approvalRemarks", remarks);
        n.addProperty("propertyCompanyId", "w1");
        // Inserted at index 0 of the table rather than appended, for company w1 and scoped to e1.
        phone.servers.api.store.table("notices").add(0, n);
        return n;
    }

    private static JsonObject alarm(Phone phone, String elevatorId, String status, String disposed, String time) {
        JsonObject a = new JsonObject();
        a.addProperty("id", "t" + System.nanoTime());
        a.addProperty("elevatorId", elevatorId);
        // The name is built from the id, so each alarm's row text is unique and can be searched
        // for.
        a.addProperty("elevatorName", "梯" + a.get("id").getAsString());
        a.addProperty("status", status);
        a.addProperty("hasDisposed", disposed);
        a.addProperty("alarmTime", time);
        phone.servers.api.store.table("alarms").add(a);
        return a;
    }

    @Test
    public void noticeAddedWithScopeApprovedAndPublishedShowsInPublishedTab() throws Exception {
        Phone phone = loginAs("wuye");
        // title_right opens the new-notice form.
        phone.clickText("物业公告").click("title_right");
        String tag = "公告" + System.nanoTime() % 100000;
        phone.type("et_brand", tag).type("et_content", "周六上午停电检修");
        // Each date picker is confirmed with its preset value.
        phone.click("bt_start");
        dialogTap(phone, "确定");
        phone.click("bt_end");
        dialogTap(phone, "确定");
        phone.click("bt_village");
        // Picks the project row, which shows its elevator count in brackets, then one of its
        // elevators.
        phone.clickText("阳光花园 (3)").clickText("1号楼2号梯");
        assertTrue(phone.texts().contains("已选择电梯1台"));
        // The first bt_sure closes the elevator picker and the second submits the form.
        phone.click("bt_sure");
        phone.click("bt_sure");
        JsonObject n = phone.servers.api.store.find("notices", "noticeTag", tag);
        assertEquals("待审核", Store.str(n, "status"));
        // A new notice waits for review, and its scope holds the id of the one elevator picked.
        assertEquals("e2", Store.str(n, "noticeScope"));

        // Approval is done by writing the status into the row; reopening the list reloads it with
        // the publish action.
        n.addProperty("status", "已通过");
        phone.back().clickText("物业公告");
        phone.clickText("下发");
        dialogTap(phone, "确定");
        assertEquals("已下发", Store.str(n, "status"));
        // The tab label is padded with full-width spaces; once published, the notice is on the
        // second page and gone from the first.
        phone.back().clickText("物业公告").clickText("　已下发　");
        assertTrue(pageShows(phone, 1, tag) && !pageShows(phone, 0, tag));
    }

    @Test
    public void rejectedNoticeShowsItsReasonAndIsEditedInPlace() throws Exception {
        Phone phone = loginAs("wuye");
        JsonObject n = notice(phone, "已驳回", "时间写错了");
        // Counted before editing, so the save can be shown to update the row rather than add one.
        int count = phone.servers.api.store.table("notices").size();
        phone.clickText("物业公告").clickText(Store.str(n, "noticeTag"));
        assertTrue(phone.texts().contains("驳回原因：时间写错了"));
        phone.type("et_content", "新内容").click("bt_sure");
        assertEquals(count, phone.servers.api.store.table("notices").size());
        assertEquals("新内容", Store.str(n, "content"));
        // Saving a rejected notice sends it back for review.
        assertEquals("待审核", Store.str(n, "status"));

        phone.back().clickText("物业公告").clickText(Store.str(n, "noticeTag"));
        // Once pending again, the form has no save button and no rejection reason.
        assertEquals(View.GONE, phone.view("bt_sure").getVisibility());
        assertTrue(!phone.texts().contains("驳回原因：时间写错了"));
    }

    @Test
    public void aNoticesScopeChecksOnlyItsOwnElevators() throws Exception {
        Phone phone = new Phone();
        Store st = phone.servers.api.store;
        // a company of its own, with elevators n…e1 and n…e11 (the one id inside the other)
        String t = "n" + st.newId();
        JsonObject u = new JsonObject(), p = new JsonObject();
        u.addProperty("userId", t);
        u.addProperty("siteId", t + "w");
        u.addProperty("siteType", "propertyCompany");
        p.addProperty("projectId", t + "p");
        p.addProperty("projectName", "苑" + t);
        synchronized (st) {
            st.table("users").add(u);
            st.table("projects").add(p);
            for (String id : new String[]{t + "e1", t + "e11"}) {
                JsonObject e = st.find("elevators", "elevatorId", "e1").deepCopy();
                for (String[] f : new String[][]{{"elevatorId", id}, {"projectId", t + "p"}, {"propertyCompanyId", t + "w"}, {"maintCompanyId", t + "m"}}) e.addProperty(f[0], f[1]);
                st.table("elevators").add(e);
            }
        }
        JsonObject n = notice(phone, "已驳回", null);
        n.addProperty("propertyCompanyId", t + "w");
        // The scope t+e11 contains t+e1 as text, so only an exact id match gives one elevator
        // selected and leaves the scope unchanged on saving.
        n.addProperty("noticeScope", t + "e11");
        phone.loggedInAs(t, true);
        phone.clickText("物业公告").clickText(Store.str(n, "noticeTag")).click("bt_village");
        assertTrue(phone.texts().contains("已选择电梯1台"));
        phone.click("bt_sure").click("bt_sure");
        assertEquals(t + "e11", Store.str(n, "noticeScope"));
    }

    @Test
    public void deletingANoticeAsksFirst() throws Exception {
        Phone phone = loginAs("wuye");
        JsonObject n = notice(phone, "待审核", null);
        phone.clickText("物业公告");
        View row = find(phone.current().getWindow().getDecorView(), Store.str(n, "noticeTag"));
        while (find(row, "删除") == null) row = (View) row.getParent();
        find(row, "删除").performClick();
        phone.settle();
        // The row goes only after the confirmation dialog's confirm.
        dialogTap(phone, "确定");
        assertNull(phone.servers.api.store.find("notices", "noticeId", Store.str(n, "noticeId")));
        assertTrue(!phone.texts().contains(Store.str(n, "noticeTag")));
    }

    @Test
    public void searchThenSelectAllScopesTheFoundElevators() throws Exception {
        Phone phone = loginAs("wuye");
        phone.clickText("物业公告").click("title_right").click("bt_village");
        // The field the user taps to type in holds the focus (Robolectric keeps it apart).
        shadowOf((Activity) phone.current()).setCurrentFocus(phone.view("bt_search"));
        ((TextView) phone.type("bt_search", "锦绣").view("bt_search")).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        phone.settle();
        // The search ran on the keyboard's search action, leaving only the matching project.
        assertTrue(phone.texts().contains("锦绣小区 (1)") && !phone.texts().contains("阳光花园 (3)"));
        // title_right on the picker selects every elevator the search left, here the project's one
        // elevator, e4.
        phone.click("title_right");
        assertTrue(phone.texts().contains("已选择电梯1台"));
        phone.click("bt_sure");
        phone.type("et_content", "全部电梯").click("bt_start");
        dialogTap(phone, "确定");
        phone.click("bt_end");
        dialogTap(phone, "确定");
        // Counted after the dates are set, so that only the save adds a row.
        int count = phone.servers.api.store.table("notices").size();
        phone.type("et_brand", "锦绣全体").click("bt_sure");
        assertEquals(count + 1, phone.servers.api.store.table("notices").size());
        assertEquals("e4", Store.str(phone.servers.api.store.find("notices", "noticeTag", "锦绣全体"), "noticeScope"));
    }

    @Test
    public void alarmsSortFilterByHandledAndMonth() throws Exception {
        Phone phone = loginAs("wuye");
        // The current month as yyyy-MM places the two cleared alarms: one in this month and one in
        // the same month a year earlier.
        String month = new SimpleDateFormat("yyyy-MM").format(new Date());
        // older and newer are open alarms on e1, only newer handled; unseen is on e9, which the
        // assertions expect this user not to see.
        String older = Store.str(alarm(phone, "e1", "1", "0", "2031-01-01 08:00:00"), "elevatorName");
        String newer = Store.str(alarm(phone, "e1", "1", "1", "2031-01-02 08:00:00"), "elevatorName");
        String cleared = Store.str(alarm(phone, "e1", "2", "1", month + "-01 00:00:01"), "elevatorName");
        // The year is parsed from the first four characters, lowered by one and rejoined with the
        // -MM part and day 02.
        String lastYear = Store.str(alarm(phone, "e1", "2", "1", (Integer.parseInt(month.substring(0, 4)) - 1) + month.substring(4) + "-02 00:00:01"), "elevatorName");
        String unseen = Store.str(alarm(phone, "e9", "1", "0", "2031-01-03 08:00:00"), "elevatorName");
        phone.clickText("告警列表");
        List<String> texts = phone.texts();
        // The default order puts the later alarm first.
        assertTrue(texts.indexOf(newer) < texts.indexOf(older) && !texts.contains(unseen));
        phone.click("bt_zhengxu");
        texts = phone.texts();
        assertTrue(texts.indexOf(older) < texts.indexOf(newer));
        // bt_agree leaves only handled alarms on the first page, keeping newer and dropping older.
        phone.click("bt_agree");
        assertTrue(pageShows(phone, 0, newer) && !pageShows(phone, 0, older));

        // On the cleared tab, bt_village opens a month picker whose preset month keeps this
        // month's alarm and drops last year's.
        phone.clickText("已消警").click("bt_village");
        dialogTap(phone, "确定");
        assertTrue(pageShows(phone, 1, cleared) && !pageShows(phone, 1, lastYear));
    }

    @Test
    public void alarmsOpenedFromAMessageMarkItRead() throws Exception {
        Phone phone = loginAs("wuye");
        // notifyUser makes an alarm message for u2; opening the alarm page with that message's id
        // as notifyId must mark it read.
        JsonObject m = phone.servers.api.notifyUser("u2", "alarm", "a1", "告警", "电梯告警");
        phone.start(new Intent(RuntimeEnvironment.getApplication(), GaojingPageActivity.class).putExtra("notifyId", Store.str(m, "id")));
        assertEquals("boolean_no", Store.str(m, "unread"));
    }

    @Test
    public void alarmMonitorShowsTheElevatorAndItsVideoAndHangsUpOnLeaving() throws Exception {
        Phone phone = loginAs("wuye");
        // What MyService does when MainActivity starts it.
        SignalServer.getInstance().connect(TaipingApplication.tpApp.userId);
        phone.settle();
        String name = Store.str(alarm(phone, "e3", "1", "0", "2031-01-05 08:00:00"), "elevatorName");
        JsonObject e3 = phone.servers.api.store.find("elevators", "elevatorId", "e3");
        phone.clickText("告警列表").clickText(name);
        // Two requests in a row (the alarm, then its elevator's state): give a slow machine time.
        for (int i = 0; i < 10 && ((TextView) phone.view("tv_floor")).length() == 0; i++) phone.settle();
        // The floor shown is the elevator row's showFloor.
        assertEquals(Store.str(e3, "showFloor"), ((TextView) phone.view("tv_floor")).getText().toString());
        // While the monitor is open, the stub signal server holds a call to u2 under HC0003 and
        // the remote video sits in its container.
        assertEquals("u2", phone.servers.signal.calls.get("HC0003"));
        assertEquals(1, ((ViewGroup) phone.view("remote_video_view_container")).getChildCount());
        // Leaving the screen ends the call, so the entry is gone.
        phone.back().settle();
        assertNull(phone.servers.signal.calls.get("HC0003"));
    }
}
