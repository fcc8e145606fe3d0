/*
 * Robolectric tests of the user's own history and message screens and of the property user's
 * confirmation screens, each driven through a Phone against the stub servers' store. setUp makes a
 * property user, a maintainer and an elevator under a per-test tag, so the rows a test inserts are
 * seen only by its own users even when the store holds other tests' data. Each test inserts rows
 * with row(), acts through the UI, and then asserts on what the screen shows and on the very row
 * objects it inserted, expecting the stub server's writes to land in them. header(), dot() and
 * find() read values off the current view tree.
 */
package com.belrevik.elevator;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.belrevik.elevator.stubs.Store;
import com.belrevik.elevator.ui.LaunchActivity;
import com.belrevik.elevator.ui.mine.history.HistoryActivity;
import com.belrevik.elevator.ui.mine.history.care.HistoryCareFragment;
import com.belrevik.elevator.ui.mine.history.repair.HistoryRepairFragment;
import com.belrevik.elevator.ui.mine.history.save.HistorySaveFragment;
import com.belrevik.elevator.ui.property.care.PropertyCareListActivity;
import com.belrevik.elevator.ui.property.care.detail.PropertyCareResultActivity;
import com.belrevik.elevator.ui.property.care.detail.PropertyCareSubmitActivity;
import com.belrevik.elevator.ui.property.save.PropertySavePageActivity;
import com.belrevik.elevator.ui.property.save.detail.PropertySaveSubmitActivity;
import com.belrevik.elevator.ui.save.detail.SaveDetailActivity;
import com.belrevik.elevator.ui.save.history.SaveHistoryActivity;
import com.belrevik.elevator.ui.workspace.care.detail.CareDetailActivity;
import com.belrevik.elevator.ui.workspace.care.history.CareHistoryDetailActivity;
import com.belrevik.elevator.ui.workspace.repair.RepairPageActivity;
import com.belrevik.elevator.ui.workspace.repair.detail.PropertyRepairSubmitEndActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The qualifier gives a 1600dp-high screen, so longer lists lay out more rows whose texts texts()
 * and clickText() can then reach.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class MineTest {
    private Phone phone;
    private Store st;
    /** This test's own property user, maintainer and elevator (of companies of their own). */
    private String tag, wuye, weibao, elevator;

    @Before
    public void setUp() throws Exception {
        phone = new Phone();
        st = phone.servers.api.store;
        // newId() keeps this test's ids apart from other tests' rows; the suffixes -w, -m and -e
        // name the property user, the maintainer and the elevator, and -wc and -mc their
        // companies.
        tag = "mine-" + st.newId();
        wuye = tag + "-w";
        weibao = tag + "-m";
        elevator = tag + "-e";
        row("users", "userId", wuye, "username", wuye, "password", "123456", "fullname", "赵物业", "siteId", tag + "-wc", "siteType", "propertyCompany");
        row("users", "userId", weibao, "username", weibao, "password", "123456", "fullname", "周维保", "siteId", tag + "-mc", "siteType", "maintCompany");
        // The elevator is a deep copy of the store's e1 with its id, name and both company ids
        // replaced, so it belongs only to this test's two companies and e1 is left as it was.
        JsonObject e = st.find("elevators", "elevatorId", "e1").deepCopy();
        for (String[] f : new String[][]{{"elevatorId", elevator}, {"elevatorName", "敏梯" + tag}, {"propertyCompanyId", tag + "-wc"}, {"maintCompanyId", tag + "-mc"}}) e.addProperty(f[0], f[1]);
        add("elevators", e);
    }

    @Test
    public void propertyConfirmsMaintenanceWhichLeavesListAndCountsInHistory() {
        // An order awaiting the property user's confirmation; its empty overdueDays puts it in the
        // first of the three bottom counts checked at the end.
        JsonObject care = row("maints", "id", tag + "-c", "elevatorId", elevator, "userId", weibao, "maintStatus", "待确认", "elevatorName", "敏梯" + tag,
                "maintType", "半月保", "planDate", "2024-05-01", "maintOverTime", "2024-05-01 10:00:00", "overdueDays", "");
        phone.launch(LaunchActivity.class);
        phone.type("et_name", wuye).type("et_password", "123456").click("bt_login");
        phone.clickText("保养确认");
        // shows() matches part of a text, as the count sits inside a longer line.
        assertTrue(shows("待确认保养单1个"));
        assertTrue(phone.texts().contains("维保责任：周维保"));
        phone.clickText("敏梯" + tag);
        assertEquals(PropertyCareResultActivity.class, phone.current().getClass());
        assertTrue(phone.texts().containsAll(Arrays.asList("敏梯" + tag, "2024-05-01", "半月保", "2024-05-01 10:00:00")));
        phone.click("bt_xiangmu");
        assertEquals(CareDetailActivity.class, phone.current().getClass());
        // Back from the item detail returns to the result screen, whose confirm button opens the
        // submit form.
        phone.back().click("bt_sure");
        assertEquals(PropertyCareSubmitActivity.class, phone.current().getClass());
        // Submitting before any stroke on the signature pad is refused with a toast and the form
        // stays open.
        phone.click("bt_sure");
        assertEquals("请先输入签名", ShadowToast.getTextOfLatestToast());
        sign();
        ((RatingBar) phone.view("rating_bar_1")).setRating(5);
        ((RatingBar) phone.view("rating_bar_2")).setRating(4);
        // The order's maintEvaluate is expected to take the second bar's 4, not the first bar's 5;
        // the extra settle() gives the submission and the list reload more rounds.
        phone.type("et_content", "很好").click("bt_sure").settle();
        assertEquals(PropertyCareListActivity.class, phone.current().getClass());
        assertTrue(shows("待确认保养单0个"));
        // Once confirmed, the order leaves the list and the header count drops to 0.
        assertFalse(phone.texts().contains("敏梯" + tag));
        assertEquals("已完成", Store.str(care, "maintStatus"));
        assertEquals("4", Store.str(care, "maintEvaluate"));
        phone.back().click("tab_home_3").click("mine_history");
        // One confirmed order gives total 1, 100% for 1 of 1, and 1, 0, 0 in the bottom counts.
        assertEquals(Arrays.asList("1", "100%", "1", "0", "0"), header(HistoryCareFragment.class, R.id.tv_total, R.id.tv_percent, R.id.tv_bottom_1, R.id.tv_bottom_2, R.id.tv_bottom_3));
    }

    @Test
    public void propertyConfirmsRescueAndReusesTheSavedSignature() {
        // r1's status opens only the detail screen, while r2 and r3, both repaired, open the
        // submit form for confirmation.
        row("rescues", "taskId", tag + "-r1", "elevatorId", elevator, "disposePersonId", weibao, "status", "已到场", "faultTime", "2024-05-01 09:00:00", "createTime", "2024-05-01 09:00:00", "address", "敏达路1号" + tag);
        JsonObject done = row("rescues", "taskId", tag + "-r2", "elevatorId", elevator, "disposePersonId", weibao, "status", "已修复", "address", "敏达路2号" + tag);
        JsonObject next = row("rescues", "taskId", tag + "-r3", "elevatorId", elevator, "disposePersonId", weibao, "status", "已修复", "address", "敏达路3号" + tag);
        phone.loggedInAs(wuye, true);
        phone.clickText("救援确认");
        assertEquals(PropertySavePageActivity.class, phone.current().getClass());
        phone.clickText("敏达路1号" + tag);
        assertEquals(SaveDetailActivity.class, phone.current().getClass());
        // After pass_login is tapped, r2's row opens the submit form.
        phone.back().click("pass_login").clickText("敏达路2号" + tag);
        assertEquals(PropertySaveSubmitActivity.class, phone.current().getClass());
        sign();
        phone.type("et_content", "及时").click("bt_sure");
        assertEquals(PropertySavePageActivity.class, phone.current().getClass());
        assertEquals("已完成", Store.str(done, "status"));
        String signature = Store.str(done, "administratorSignaturePic");
        // The signature saved with r2 is compared below with the one r3 is confirmed with.
        assertTrue(signature.startsWith("note" + wuye + "note"));

        phone.clickText("敏达路3号" + tag);
        // With a signature already saved, r3's form hides the signature pad and submitting needs
        // no new stroke.
        assertEquals(View.GONE, phone.view("noteview").getVisibility());
        // Changing the row's status under the open form makes the submit fail with the
        // not-awaiting-confirmation toast; restoring it lets the same form submit.
        next.addProperty("status", "已完成");
        phone.click("bt_sure");
        assertEquals("该工单不是待确认状态", ShadowToast.getTextOfLatestToast());
        next.addProperty("status", "已修复");
        phone.click("bt_sure");
        // r3 carries the very signature value saved for r2.
        assertEquals(signature, Store.str(next, "administratorSignaturePic"));
    }

    @Test
    public void historyCountsAndListsTheMaintainersTasks() {
        // One rescue each completed, repaired and only responded; each code is its address plus
        // the tag and shows as the order number.
        String[][] rescues = {{"已完成", "敏达路1号"}, {"已修复", "敏达路2号"}, {"已响应", "敏达路3号"}};
        for (String[] r : rescues) row("rescues", "taskId", tag + r[1], "elevatorId", elevator, "disposePersonId", weibao, "status", r[0], "createTime", "2024-05-01 09:00:00", "code", r[1] + tag);
        // c1 and c2 are completed, c2 with 2 overdue days, and c3 has not started; of the two
        // repairs only p1 is completed.
        row("maints", "id", tag + "-c1", "elevatorId", elevator, "userId", weibao, "maintStatus", "已完成", "overdueDays", "", "planDate", "2024-05-01", "maintOverTime", "2024-05-01 10:00:00");
        row("maints", "id", tag + "-c2", "elevatorId", elevator, "userId", weibao, "maintStatus", "已完成", "overdueDays", "2", "planDate", "2024-05-02");
        row("maints", "id", tag + "-c3", "elevatorId", elevator, "userId", weibao, "maintStatus", "未开始", "planDate", "2099-01-01");
        row("repairs", "repairOrderId", tag + "-p1", "elevatorId", elevator, "repairUserId", weibao, "orderStatus", "已完成", "orderContent", "门机故障" + tag);
        row("repairs", "repairOrderId", tag + "-p2", "elevatorId", elevator, "repairUserId", weibao, "orderStatus", "3", "orderContent", "按钮失灵" + tag);
        phone.loggedInAs(weibao, false);
        phone.click("tab_home_3").click("mine_history");
        // This find() ignores visibility; the larger text size marks the rescue-statistics tab as
        // the one selected on opening.
        TextView selected = find(phone.current().getWindow().getDecorView(), "救援统计");
        assertTrue(selected.getTextSize() > find(phone.current().getWindow().getDecorView(), "保养统计").getTextSize());
        // Rescue header: 3 in total and 33% for 1 completed of 3, then 2 and 1.
        assertEquals(Arrays.asList("3", "33%", "2", "1"), header(HistorySaveFragment.class, R.id.tv_total, R.id.tv_percent, R.id.tv_bottom_1, R.id.tv_bottom_2));
        // Only the completed and repaired rescues are listed, not the one only responded to.
        assertTrue(phone.texts().containsAll(Arrays.asList("工单编号: 敏达路1号" + tag, "工单编号: 敏达路2号" + tag)));
        assertFalse(phone.texts().contains("工单编号: 敏达路3号" + tag));
        // Maintenance header: 2 completed of 3 gives 66%, so the percent is cut down rather than
        // rounded to 67; each bottom count holds one order.
        assertEquals(Arrays.asList("3", "66%", "1", "1", "1"), header(HistoryCareFragment.class, R.id.tv_total, R.id.tv_percent, R.id.tv_bottom_1, R.id.tv_bottom_2, R.id.tv_bottom_3));
        phone.clickText("工单编号: 敏达路2号" + tag);
        assertEquals(SaveHistoryActivity.class, phone.current().getClass());
        // Maintenance rows are labelled by completion time, so this taps c1's row.
        phone.back().clickText("保养完成: 2024-05-01 10:00:00");
        assertEquals(CareHistoryDetailActivity.class, phone.current().getClass());
        phone.back().clickText("维修统计");
        // Repair header: 2 in total, 50% for p1 completed of 2, then 1 and 1; only p1 is listed.
        assertEquals(Arrays.asList("2", "50%", "1", "1"), header(HistoryRepairFragment.class, R.id.tv_total, R.id.tv_percent, R.id.tv_bottom_1, R.id.tv_bottom_2));
        assertTrue(phone.texts().contains("报修内容: 门机故障" + tag));
        assertFalse(phone.texts().contains("报修内容: 按钮失灵" + tag));
        phone.clickText("报修内容: 门机故障" + tag);
        assertEquals(PropertyRepairSubmitEndActivity.class, phone.current().getClass());
    }

    @Test
    public void messagesShowUnreadAndOpeningOneMarksItRead() {
        // A message of the property user, which the maintainer's list must leave out.
        row("messages", "id", tag + "-n0", "userId", wuye, "unread", "boolean_yes", "relationType", "maint", "content", "别人的消息" + tag);
        JsonObject repair = row("messages", "id", tag + "-n1", "userId", weibao, "unread", "boolean_yes", "relationType", "repaired", "content", "维修派单" + tag, "createTime", "2024-05-01 10:00:00");
        // relationId is the rescue task id that the opened screen must receive as its taskId
        // extra.
        JsonObject rescue = row("messages", "id", tag + "-n2", "userId", weibao, "unread", "boolean_yes", "relationType", "trapped", "relationId", tag + "-r", "content", "救援派单" + tag, "createTime", "2024-05-02 10:00:00");
        phone.loggedInAs(weibao, false);
        phone.click("tab_home_3").click("mine_notify");
        List<String> texts = phone.texts();
        assertTrue(texts.containsAll(Arrays.asList("维修工单", "维修派单" + tag, "救援工单", "救援派单" + tag)));
        assertFalse(texts.contains("别人的消息" + tag));
        // The unread mark shows until the message is opened.
        assertEquals(View.VISIBLE, dot("救援派单" + tag));
        phone.clickText("救援派单" + tag);
        assertEquals(SaveDetailActivity.class, phone.current().getClass());
        assertEquals(tag + "-r", phone.current().getIntent().getStringExtra("taskId"));
        assertEquals("boolean_no", Store.str(rescue, "unread"));
        // After coming back, the list is expected to redraw with the mark cleared, hence the
        // settle().
        phone.back().settle();
        assertEquals(View.GONE, dot("救援派单" + tag));
        assertEquals(View.VISIBLE, dot("维修派单" + tag));
        // A repaired-type message opens the repair page instead and is marked read the same way.
        phone.clickText("维修派单" + tag);
        assertEquals(RepairPageActivity.class, phone.current().getClass());
        assertEquals("boolean_no", Store.str(repair, "unread"));
    }

    /**
     * Builds a row from alternating key and value strings and appends it to the table; an odd
     * count makes kv[i + 1] throw ArrayIndexOutOfBoundsException. The row is returned so tests can
     * later read what the app changed in it.
     */
    private JsonObject row(String table, String... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.addProperty(kv[i], kv[i + 1]);
        return add(table, o);
    }

    private JsonObject add(String table, JsonObject o) {
        // Appends while holding the store's lock, so it does not overlap other code that locks the
        // same store.
        synchronized (st) {
            st.table(table).add(o);
        }
        return o;
    }

    private boolean shows(String part) {
        for (String t : phone.texts()) if (t.contains(part)) return true;
        return false;
    }

    /** Logged in as the login screen leaves it, then the main screen. */
    /** A stroke on the signature pad. */
    private void sign() {
        View pad = phone.view("noteview");
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        // One stroke: i picks down, move or up and steps x by 20 and y by 5, giving (10,10),
        // (30,15) and (50,20).
        for (int i = 0; i < 3; i++) pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, actions[i], 10 + 20 * i, 10 + 5 * i, 0));
    }

    /**
     * Reads the given text views, in id order, from every fragment of this class on the current
     * screen; several such fragments append their values one after another, and none gives an
     * empty list.
     */
    private List<String> header(Class<? extends Fragment> cls, int... ids) {
        List<String> out = new ArrayList<>();
        for (Fragment f : ((FragmentActivity) phone.current()).getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) for (int id : ids) out.add(((TextView) f.getView().findViewById(id)).getText().toString());
        }
        return out;
    }

    /** Whether the unread mark of the message row with this text shows. */
    private int dot(String text) {
        // Climbs from the text to the RecyclerView's direct child, the row, and returns its bt_red
        // view's visibility constant; a text not on screen makes find() return null and this throw
        // NullPointerException.
        View v = find(phone.current().getWindow().getDecorView(), text);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v.findViewById(R.id.bt_red).getVisibility();
    }

    /**
     * Depth-first search for the first TextView whose whole text equals this one; unlike the finds
     * in Phone it also looks inside hidden views.
     */
    private static TextView find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return (TextView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            TextView t = find(((ViewGroup) v).getChildAt(i), text);
            if (t != null) return t;
        }
        return null;
    }
}
