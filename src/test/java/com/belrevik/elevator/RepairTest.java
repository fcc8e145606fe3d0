/*
 * Drives the repair-order screens end to end as a property user and as maintainers, against stub
 * servers that the shared Phone helper owns. Each test seeds its own users, compounds, elevators
 * and orders into the API store under a fresh tag, so rows from other tests never match its
 * lookups. It then drives the screens by view id or shown text and checks the order rows that the
 * app's requests change. Helpers pick photos through the picture selector's result, sign on the
 * signature pad, and find views by text in the top dialog or in a view tree.
 */
package com.belrevik.elevator;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.belrevik.elevator.base.TaipingApplication;
import com.belrevik.elevator.stubs.FtpStub;
import com.belrevik.elevator.stubs.Store;
import com.belrevik.elevator.ui.LaunchActivity;
import com.belrevik.elevator.ui.workspace.gaojing.KunrenActivity;
import com.belrevik.elevator.ui.workspace.repair.RepairPageActivity;
import com.belrevik.elevator.ui.workspace.repair.RepairWuyePageActivity;
import com.belrevik.elevator.ui.workspace.repair.TodayRepairActivity;
import com.belrevik.elevator.ui.workspace.repair.add.AddRepairActivity;
import com.belrevik.elevator.ui.workspace.repair.bean.RepairBean;
import com.belrevik.elevator.ui.workspace.repair.detail.PropertyRepairDetailActivity;
import com.belrevik.elevator.ui.workspace.repair.detail.PropertyRepairSubmitEndActivity;
import com.belrevik.elevator.ui.workspace.repair.detail.RepairDetailActivity;
import com.belrevik.elevator.ui.workspace.repair.detail.RepairDetailSubmitActivity;
import com.belrevik.elevator.util.BigPicActivity;
import com.belrevik.elevator.util.DoubleUtils;
import com.google.gson.JsonObject;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class RepairTest {
    /**
     * The simulated device; its stub servers hold the store that both the app and these assertions
     * read.
     */
    private Phone phone;
    /**
     * The API stub's store, where rows are seeded and the app's changes are read back.
     */
    private Store st;
    /** This test's own property user, two maintainers (weibao2 listed first, weibao named on the elevators, so orders go to weibao), two compounds with an elevator each. */
    private String tag, wuye, weibao, weibao2;

    @Before
    public void setUp() throws Exception {
        // A new Phone per test; the tag below keeps this test's rows apart in the store.
        phone = new Phone();
        st = phone.servers.api.store;
        tag = "rep" + st.newId();
        wuye = tag + "-w";
        weibao = tag + "-m";
        weibao2 = tag + "-m2";
        // The property user carries the phone number that order() later writes as each order's
        // creator phone; both maintainers share one maintenance site id.
        row("users", "userId", wuye, "username", wuye, "password", "123456", "fullname", "钱物业", "phone", "13900000001", "siteId", tag + "-wc", "siteType", "propertyCompany");
        row("users", "userId", weibao, "username", weibao, "password", "123456", "fullname", "孙维修", "siteId", tag + "-mc", "siteType", "maintCompany");
        row("users", "userId", weibao2, "username", weibao2, "password", "123456", "fullname", "吴维修", "siteId", tag + "-mc", "siteType", "maintCompany");
        // Builds compounds "p" and "q", each with one elevator whose id is the tag, then the
        // letter, then "e", the same scheme order() uses for elevatorId.
        for (String p : new String[]{"p", "q"}) {
            row("projects", "projectId", tag + p, "projectName", "苑" + p + tag, "maintCompanyId", tag + "-mc", "propertyCompanyId", tag + "-wc");
            // deepCopy keeps the shared template elevator e1 unchanged while this copy's fields
            // are overwritten.
            JsonObject e = st.find("elevators", "elevatorId", "e1").deepCopy();
            for (String[] f : new String[][]{{"elevatorId", tag + p + "e"}, {"elevatorName", "梯" + p + tag}, {"projectId", tag + p},
                    {"propertyCompanyId", tag + "-wc"}, {"maintCompanyId", tag + "-mc"}, {"maintContacts1", "孙维修"}}) e.addProperty(f[0], f[1]);
            // Locks the store while adding, so the change does not interleave with other code
            // holding the same lock.
            synchronized (st) {
                st.table("elevators").add(e);
            }
        }
    }

    @Test
    public void reportedOrderGoesThroughReviewRepairAndAcceptanceToDone() throws Exception {
        String what = "轿厢异响" + tag;
        phone.launch(LaunchActivity.class);
        phone.type("et_name", wuye).type("et_password", "123456").click("bt_login");
        phone.clickText("报修管理");
        phone.click("title_right");
        assertEquals(AddRepairActivity.class, phone.current().getClass());
        // Confirming before a compound is chosen must be refused with a toast and leave the form
        // open.
        phone.click("bt_sure");
        assertEquals("请选择小区", ShadowToast.getTextOfLatestToast());
        phone.click("bt_village");
        tapIn("苑p" + tag);
        phone.click("bt_elevator");
        tapIn("梯p" + tag);
        phone.type("et_floor", "6").type("et_content", what).type("et_price", "350").click("bt_time");
        tapIn("确定");
        photo("recyclerView", "crack" + tag + ".jpeg");
        phone.click("bt_sure");
        assertEquals(RepairPageActivity.class, phone.current().getClass());
        phone.back().clickText("报修管理");
        assertTrue(phone.texts().contains(what));
        // The row is found by its tagged content; the typed price 350 is stored as "350.0", and
        // the picture is both on the FTP root and linked under the API's files path.
        JsonObject order = st.find("repairs", "orderContent", what);
        assertEquals("1", Store.str(order, "orderStatus"));
        assertEquals("350.0", Store.str(order, "prePrice"));
        assertTrue(new File(phone.servers.ftp.root, "crack" + tag + ".jpeg").isFile());
        assertEquals(phone.servers.api.url() + "/dep/files/crack" + tag + ".jpeg", Store.str(order, "currentImgs"));

        phone.clickText(what);
        assertEquals(RepairDetailActivity.class, phone.current().getClass());
        assertTrue(phone.texts().containsAll(Arrays.asList("梯p" + tag, "3101000001", "350.0 元", "审核通过")));
        ((RecyclerView) phone.view("recyclerView")).getChildAt(0).performClick();
        // Lets the tap on the first picture take effect before the screen check.
        phone.settle();
        assertEquals(BigPicActivity.class, phone.current().getClass());
        phone.back().click("bt_sure");
        // Property approval moves the order from "1" to "2" and assigns it to weibao, who is also
        // sent a message tied to the order id.
        tapIn("确定");
        assertEquals("2", Store.str(order, "orderStatus"));
        assertEquals(weibao, Store.str(order, "repairUserId"));
        JsonObject message = st.find("messages", "relationId", Store.str(order, "repairOrderId"));
        assertEquals(weibao, Store.str(message, "userId"));

        phone.loggedInAs(weibao, false);
        TaipingApplication.tpApp.la = 31.2;
        TaipingApplication.tpApp.lo = 121.5;
        // Opening the list with the message's id must mark that message read.
        phone.start(new Intent(RuntimeEnvironment.getApplication(), RepairPageActivity.class).putExtra("notifyId", Store.str(message, "id")));
        assertFalse("1".equals(Store.str(message, "unread")));
        phone.clickText(what);
        // Accepting the order sets status "3" and opens the submit screen; submitting with a
        // signature sets "4".
        phone.click("bt_sure");
        assertEquals(RepairDetailSubmitActivity.class, phone.current().getClass());
        assertEquals("3", Store.str(order, "orderStatus"));
        phone.click("bt_fault");
        tapIn("门系统");
        phone.click("bt_leixing");
        tapIn("门锁故障");
        photo("recyclerView", "fixed" + tag + ".jpeg");
        phone.type("et_price", "320").click("bt_sure");
        sign();
        assertEquals("4", Store.str(order, "orderStatus"));
        assertEquals("门系统/门锁故障/31.200000,121.500000", Store.str(order, "faultProject") + "/" + Store.str(order, "faultInfo") + "/" + Store.str(order, "repairPosition"));
        assertTrue(Store.str(order, "repairedImgs").endsWith("/dep/files/fixed" + tag + ".jpeg"));

        // true is passed for the property user and false for maintainers in every loggedInAs call
        // here.
        phone.loggedInAs(wuye, true);
        phone.clickText("报修审核");
        phone.clickText(what);
        assertEquals(PropertyRepairDetailActivity.class, phone.current().getClass());
        // The acceptance note and signature complete the order; it then leaves the review list but
        // stays in the management list.
        phone.type("et_wuye", "修得好").click("bt_sure");
        sign();
        assertEquals(RepairWuyePageActivity.class, phone.current().getClass());
        assertEquals("已完成", Store.str(order, "orderStatus"));
        phone.back().clickText("报修审核");
        assertFalse(phone.texts().contains(what));
        phone.back().clickText("报修管理");
        assertTrue(phone.texts().contains(what));
        assertTrue(phone.texts().contains("已完成"));
        phone.clickText(what);
        assertEquals(PropertyRepairSubmitEndActivity.class, phone.current().getClass());
        assertTrue(phone.texts().containsAll(Arrays.asList("修得好", "320.0 元", "孙维修")));
        // Both signatures are stored as uploaded files whose URL starts with the API files path
        // and a "note" prefix.
        for (String f : new String[]{"repairSign", "managerSign"}) assertTrue(Store.str(order, f).startsWith(phone.servers.api.url() + "/dep/files/note"));
    }

    @Test
    public void listsFilterBySearchCompoundAndTabAndTheReviewerUrges() {
        JsonObject a = order("p", "2", "甲" + tag, weibao);
        order("q", "1", "乙" + tag, null);
        phone.loggedInAs(wuye, true);
        phone.clickText("报修管理");
        EditText search = (EditText) phone.view("bt_search");
        search.setText("甲" + tag);
        // The search runs on the keyboard's search action, not on each typed character.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        phone.settle();
        assertTrue(phone.texts().contains("甲" + tag));
        assertFalse(phone.texts().contains("乙" + tag));
        // Clears the search text so the compound pick is then checked by itself.
        search.setText("");
        phone.click("bg_village");
        tapIn("苑q" + tag);
        assertTrue(phone.texts().contains("乙" + tag));
        assertFalse(phone.texts().contains("甲" + tag));

        phone.back().clickText("困人告警");
        assertEquals(KunrenActivity.class, phone.current().getClass());
        assertTrue(phone.texts().contains("　待验收　"));
        // The alarm screen is expected to show each order's content exactly twice.
        assertEquals(2, Collections.frequency(phone.texts(), "甲" + tag));
        assertEquals(2, Collections.frequency(phone.texts(), "乙" + tag));

        phone.back().clickText("报修管理");
        phone.clickText("甲" + tag);
        phone.click("title_right");
        // Urging from the order's detail marks the order and sends a message to the assigned
        // maintainer.
        assertEquals("已催单", Store.str(a, "progressStatus"));
        assertEquals("催单", Store.str(st.where("messages", "userId", weibao).get(0), "title"));
    }

    @Test
    public void refusalsKeepTheirReasonAndOnlyTheAssigneeMayAct() {
        JsonObject review = order("p", "1", "丙" + tag, null);
        JsonObject handle = order("q", "3", "丁" + tag, weibao);
        JsonObject other = order("p", "2", "戊" + tag, weibao);
        JsonObject accept = order("q", "4", "己" + tag, weibao);
        phone.loggedInAs(wuye, true);
        phone.clickText("报修审核");
        phone.clickText("丙" + tag);
        phone.click("bt_ignor");
        tapIn("价格不合理");
        // The reason picked in the dialog must be stored and shown again on the refused order.
        dialogView("bt_sure").performClick();
        phone.settle();
        assertEquals("已驳回", Store.str(review, "orderStatus"));
        phone.clickText("己" + tag);
        assertEquals(PropertyRepairDetailActivity.class, phone.current().getClass());
        phone.click("bt_ignor");
        // No reason is tapped here; the assertion pins the reason stored when the dialog is
        // confirmed as opened.
        dialogView("bt_sure").performClick();
        phone.settle();
        assertEquals("已拒绝/无配件", Store.str(accept, "orderStatus") + "/" + Store.str(accept, "wuyeRefuseContent"));
        phone.back().clickText("报修管理");
        phone.clickText("丙" + tag);
        assertTrue(phone.texts().contains("价格不合理"));
        // A refused order offers no confirm button.
        assertEquals(View.GONE, phone.view("bt_sure").getVisibility());

        phone.loggedInAs(weibao2, false);
        // Only the id is passed; the screen loads the rest, as the elevator name shown next
        // proves.
        RepairBean shortOne = new RepairBean();
        shortOne.repairOrderId = Store.str(other, "repairOrderId");
        phone.start(new Intent(RuntimeEnvironment.getApplication(), RepairDetailActivity.class).putExtra("repairBean", shortOne));
        assertTrue(phone.texts().contains("梯p" + tag));
        phone.click("bt_sure");
        // weibao2 belongs to the same maintenance site but is not the assignee, so acting is
        // refused and the status stays "2".
        assertEquals("无权处理该工单", ShadowToast.getTextOfLatestToast());
        assertEquals("2", Store.str(other, "orderStatus"));

        phone.loggedInAs(weibao, false);
        phone.clickText("今日维修");
        // The today list shows the status-"2" order and not the status-"3" one.
        assertTrue(phone.texts().contains("戊" + tag));
        assertFalse(phone.texts().contains("丁" + tag));
        phone.back().clickText("报修管理");
        phone.clickText("丁" + tag);
        assertEquals(RepairDetailSubmitActivity.class, phone.current().getClass());
        // The store changes the status behind the open screen; ignoring must then be refused with
        // a toast and the screen must stay.
        handle.addProperty("orderStatus", "4");
        phone.click("bt_ignor");
        dialogView("bt_sure").performClick();
        phone.settle();
        assertEquals("工单状态已变更，请刷新", ShadowToast.getTextOfLatestToast());
        assertEquals(RepairDetailSubmitActivity.class, phone.current().getClass());
        handle.addProperty("orderStatus", "3");
        // Port 1 on the loopback address is used so the ignore request fails; the property is
        // restored right after so later requests reach the stub again.
        System.setProperty("elevator.api", "http://127.0.0.1:1");
        phone.click("bt_ignor");
        dialogView("bt_sure").performClick();
        phone.settle();
        System.setProperty("elevator.api", phone.servers.api.url());
        assertEquals("忽略失败，请重试", ShadowToast.getTextOfLatestToast());
        assertEquals(RepairDetailSubmitActivity.class, phone.current().getClass());
        // The other-reason option is tapped twice with different text; only the text present when
        // the dialog is confirmed is stored.
        phone.click("bt_ignor");
        tapIn("其他");
        ((EditText) dialogView("et_reason")).setText("无法进入");
        tapIn("其他");
        ((EditText) dialogView("et_reason")).setText("无法进入机房");
        dialogView("bt_sure").performClick();
        phone.settle();
        assertEquals("已忽略", Store.str(handle, "orderStatus"));
        assertEquals("无法进入机房", Store.str(handle, "weibaoRefuseContent"));
        assertEquals(RepairPageActivity.class, phone.current().getClass());
    }

    @Test
    public void searchAndCompoundPickReachEveryTabOfARemadeListScreen() {
        order("p", "1", "庚" + tag, null);
        order("q", "1", "辛" + tag, null);
        order("p", "3", "壬" + tag, null);
        order("q", "3", "癸" + tag, null);
        phone.loggedInAs(wuye, true);
        for (Class<? extends Activity> screen : Arrays.asList(RepairPageActivity.class, RepairWuyePageActivity.class, TodayRepairActivity.class)) {
            // remade as after a rotation: the pager gets back its kept fragments
            ActivityController<? extends Activity> c = Robolectric.buildActivity(screen).setup().recreate();
            phone.settle();
            View shown = c.get().getWindow().getDecorView();
            c.get().findViewById(R.id.bg_village).performClick();
            phone.settle();
            tapIn("苑q" + tag);
            // Either of compound q's orders may be on the first tab, depending on which status
            // that screen lists; neither of compound p's may be.
            assertTrue(find(shown, "辛" + tag) != null || find(shown, "癸" + tag) != null);
            assertNull(find(shown, "庚" + tag));
            assertNull(find(shown, "壬" + tag));
            // today's screen searches only after hiding the keyboard of the focused view, which this phone does not report
            if (screen != TodayRepairActivity.class) {
                EditText search = c.get().findViewById(R.id.bt_search);
                // Searching compound p's elevator name must bring back p's order and hide q's,
                // from any tab.
                search.setText("梯p" + tag);
                search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
                phone.settle();
                assertNotNull(find(shown, "庚" + tag));
                assertNull(find(shown, "辛" + tag));
            }
            // Tears the screen down before the next one is built.
            c.pause().stop().destroy();
        }
    }

    @Test
    public void detailScreensOfferNoActionsToTheOtherRoleAndOpenAnOrderWithoutStatus() {
        phone.loggedInAs(weibao, false);
        RepairBean gone = new RepairBean();
        gone.repairOrderId = tag + "gone";
        phone.start(new Intent(RuntimeEnvironment.getApplication(), PropertyRepairDetailActivity.class).putExtra("repairBean", gone));
        assertEquals("工单不存在", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, phone.view("bt_sure").getVisibility());
        assertEquals(View.GONE, phone.view("bt_ignor").getVisibility());
        RepairBean noStatus = new RepairBean();
        noStatus.repairOrderId = tag + "new";
        noStatus.elevatorName = "梯p" + tag;
        phone.start(new Intent(RuntimeEnvironment.getApplication(), RepairDetailActivity.class).putExtra("repairBean", noStatus));
        assertTrue(phone.texts().contains("梯p" + tag));
        assertEquals(View.GONE, phone.view("bt_sure").getVisibility());
    }

    @Test
    public void theReportFormGivesBackAPictureThatDidNotUploadAndRefusesABadPrice() throws Exception {
        phone.loggedInAs(wuye, true);
        phone.clickText("报修管理");
        phone.click("title_right");
        String ftp = System.getProperty("elevator.ftp");
        System.setProperty("elevator.ftp", "127.0.0.1:" + FtpStub.freePort());
        try {
            photo("recyclerView", "lost" + tag + ".jpeg");
        } finally {
            System.setProperty("elevator.ftp", ftp);
        }
        assertEquals("图片上传失败，请重新选择", ShadowToast.getTextOfLatestToast());
        // The failed picture is removed from the grid, leaving a single item.
        assertEquals(1, ((RecyclerView) phone.view("recyclerView")).getAdapter().getItemCount());
        phone.click("bt_village");
        tapIn("苑p" + tag);
        phone.click("bt_elevator");
        tapIn("梯p" + tag);
        // A price of just "." must be refused with a toast and keep the form open; the retry with
        // 80 is stored as "80.0".
        phone.type("et_content", "抖动" + tag).type("et_price", ".").click("bt_sure");
        assertEquals("请输入正确的预估费用", ShadowToast.getTextOfLatestToast());
        assertEquals(AddRepairActivity.class, phone.current().getClass());
        phone.type("et_price", "80").click("bt_sure");
        assertEquals("80.0", Store.str(st.find("repairs", "orderContent", "抖动" + tag), "prePrice"));
    }

    @Test
    public void aPhotoStaysInItsGridWhenTheOtherGridIsTappedDuringItsUpload() throws Exception {
        JsonObject handle = order("q", "3", "甲" + tag, weibao);
        phone.loggedInAs(weibao, false);
        phone.clickText("报修管理");
        phone.clickText("甲" + tag);
        assertEquals(RepairDetailSubmitActivity.class, phone.current().getClass());
        pick("recyclerView", "fixed" + tag + ".jpeg");
        // the other grid is tapped while that photo uploads (so at once: the app's double-tap guard is cleared)
        Field lastTap = DoubleUtils.class.getDeclaredField("lastClickTime");
        lastTap.setAccessible(true);
        // DoubleUtils.lastClickTime is static, so null is passed as the target; zeroing it lets
        // the next tap through at once.
        lastTap.setLong(null, 0);
        ((RecyclerView) phone.view("rv_bottom")).getChildAt(0).performClick();
        // Takes the picker intent off the queue without answering it, so the second grid gets no
        // picture.
        shadowOf((Activity) phone.current()).getNextStartedActivity();
        phone.settle();
        phone.type("et_price", "320").click("bt_sure");
        sign();
        assertTrue(Store.str(handle, "repairedImgs").endsWith("/dep/files/fixed" + tag + ".jpeg"));
        // The untouched grid's field is stored empty.
        assertEquals("", Store.str(handle, "repairedItemsImgs"));
    }

    /**
     * Builds a row from alternating name and value strings; an odd count would read past the end.
     * It inserts at the front of the table.
     */
    private JsonObject row(String table, String... fields) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < fields.length; i += 2) o.addProperty(fields[i], fields[i + 1]);
        synchronized (st) {
            st.table(table).add(0, o);
        }
        return o;
    }

    /**
     * The order's id is the tag followed by its content, and its elevator fields follow setUp's
     * naming, so each order belongs to a seeded compound; a null repairUserId leaves the field
     * out.
     */
    private JsonObject order(String project, String status, String content, String repairUserId) {
        JsonObject o = row("repairs", "repairOrderId", tag + content, "projectId", tag + project, "elevatorId", tag + project + "e",
                "elevatorName", "梯" + project + tag, "orderContent", content, "orderStatus", status, "createrPhone", "13900000001");
        if (repairUserId != null) o.addProperty("repairUserId", repairUserId);
        return o;
    }

    /** Picks a picture from the device's Pictures folder for the first free cell of this grid. */
    private void photo(String grid, String name) throws Exception {
        // settle lets the upload finish before the caller continues.
        pick(grid, name);
        phone.settle();
    }

    /** The same pick, returning while the picture is still uploading. */
    private void pick(String grid, String name) throws Exception {
        // Writes a four-byte file under the device's Pictures folder, making its folder first.
        File f = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), name);
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        Activity a = phone.current();
        ((RecyclerView) phone.view(grid)).getChildAt(0).performClick();
        Intent pick = shadowOf(a).getNextStartedActivity();
        ArrayList<LocalMedia> chosen = new ArrayList<>(Collections.singletonList(new LocalMedia(f.getPath())));
        // The result is sent to the activity that was current before the tap, under the picture
        // library's result extra.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("com.luck.picture.lib.RESULT", chosen));
    }

    /** Signs on the open signature pad and confirms. */
    private void sign() {
        // A down, move and up gesture at (10,10), (30,15) and (50,20) leaves a stroke on the pad
        // before confirming.
        View pad = dialogView("noteview");
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < 3; i++) pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, actions[i], 10 + 20 * i, 10 + 5 * i, 0));
        dialogView("bt_sure").performClick();
        phone.settle();
    }

    private View dialogView(String id) {
        Dialog d = ShadowDialog.getLatestDialog();
        // Resolves the id by its resource name in the app package, then looks it up in the most
        // recent dialog.
        return d.findViewById(d.getContext().getResources().getIdentifier(id, "id", d.getContext().getPackageName()));
    }

    /** Taps the shown text in the open dialog. */
    private void tapIn(String text) {
        // Climbs from the matching text to its first clickable ancestor and taps that; a missing
        // text fails the test with an AssertionError.
        View v = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
        if (v == null) throw new AssertionError("no text " + text + " in the dialog");
        while (!v.isClickable()) v = (View) v.getParent();
        v.performClick();
        phone.settle();
    }

    /**
     * Depth-first search that skips any view not VISIBLE together with its whole subtree and
     * matches only exact text.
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
}
