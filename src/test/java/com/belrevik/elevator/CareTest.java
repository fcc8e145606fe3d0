/*
 * Robolectric tests of the maintenance-order screens for maintainers and the property user, run
 * through a Phone against stub servers. setUp adds two maintainers, one property user and two
 * compounds p and q with one elevator each to the server Store, all named with a tag built from
 * st.newId(). Each test adds orders with maint(), logs in, taps through screens by id or text, and
 * checks both the screen texts and the Store rows the app wrote. pick(), tapIn() and search()
 * drive the photo picker, dialogs and the search box, each ending with phone.settle().
 */
package com.belrevik.elevator;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.belrevik.elevator.base.TaipingApplication;
import com.belrevik.elevator.stubs.FtpStub;
import com.belrevik.elevator.stubs.Store;
import com.belrevik.elevator.ui.LaunchActivity;
import com.belrevik.elevator.ui.save.detail.PicDetailActivity;
import com.belrevik.elevator.ui.workspace.care.CarePageActivity;
import com.belrevik.elevator.ui.workspace.care.detail.CareAreaBean;
import com.belrevik.elevator.ui.workspace.care.detail.CareDetailActivity;
import com.belrevik.elevator.ui.workspace.care.detail.dangan.DanganActivity;
import com.belrevik.elevator.ui.workspace.care.detail.dangan.start.StartCareActivity;
import com.belrevik.elevator.ui.workspace.care.history.CareHistoryDetailActivity;
import com.belrevik.elevator.ui.workspace.care.history.WeibaoCareHistoryActivity;
import com.belrevik.elevator.ui.workspace.care.plan.PlanActivity;
import com.belrevik.elevator.view.adapter.base.BaseQuickAdapter;
import com.belrevik.elevator.view.calendarlibrary.CalendarView;
import com.belrevik.elevator.view.calendarlibrary.model.CalendarDay;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class CareTest {
    /**
     * The order matters: pick(i, PICS[i] + ...) gives cell i a file named after the i-th field, so
     * the end-of-work checks expect each field to hold the file picked in its cell.
     */
    private static final String[] PICS = {"machineRoomPic", "cagePic", "landingPic", "hoistwayPic"};
    private Phone phone;
    private Store st;
    /** This test's maintainers, property user, and two compounds (p, q) with an elevator each. */
    private String tag, weibao, weibao2, wuye;

    @Before
    public void setUp() throws Exception {
        phone = new Phone();
        st = phone.servers.api.store;
        // Ids, user names and the compound and elevator names all start with tag, so the texts the
        // tests look for and the rows they query come from this setUp.
        tag = "care" + st.newId();
        weibao = tag + "-m";
        weibao2 = tag + "-m2";
        wuye = tag + "-w";
        // Users log in with their userId as user name. Both maintainers belong to site tag-mc and
        // the property user to tag-wc, the companies the compounds and elevators point to. Only
        // the first maintainer has a phone number, which the history test expects behind its call
        // button.
        row("users", "userId", weibao, "username", weibao, "password", "123456", "fullname", "赵保养", "phone", "13900000011", "siteId", tag + "-mc", "siteType", "maintCompany");
        row("users", "userId", weibao2, "username", weibao2, "password", "123456", "fullname", "钱保养", "siteId", tag + "-mc", "siteType", "maintCompany");
        row("users", "userId", wuye, "username", wuye, "password", "123456", "fullname", "孙物业", "siteId", tag + "-wc", "siteType", "propertyCompany");
        for (String p : new String[]{"p", "q"}) {
            row("projects", "projectId", tag + p, "projectName", "苑" + p + tag, "maintCompanyId", tag + "-mc", "propertyCompanyId", tag + "-wc");
            JsonObject e = row("elevators");
            // Copies every field of the existing elevator e1 into the new row; the loop below then
            // overrides its id, name, compound and companies.
            for (String f : st.find("elevators", "elevatorId", "e1").keySet()) e.add(f, st.find("elevators", "elevatorId", "e1").get(f));
            for (String[] f : new String[][]{{"elevatorId", tag + p + "e"}, {"elevatorName", "梯" + p + tag}, {"projectId", tag + p},
                    {"propertyCompanyId", tag + "-wc"}, {"maintCompanyId", tag + "-mc"}}) e.addProperty(f[0], f[1]);
        }
        // Fixed location; the start dialog and maintBeginPosition show it with six decimals, so
        // 31.2 becomes 31.200000.
        TaipingApplication.tpApp.la = 31.2;
        TaipingApplication.tpApp.lo = 121.5;
    }

    @Test
    public void ordersOfTodayAndOverdueWithSearchCompoundAndMessage() {
        // Four orders are created: today on p, not started; today on q, awaiting confirmation;
        // three days ago on p, not started; and two days ahead on q. The list should show the
        // first three, with overdue days on the late one, and hide the future one.
        JsonObject today = maint("p", 0, "未开始", "半月保养");
        maint("q", 0, "待确认", "季度保养");
        maint("p", -3, "未开始", "半年保养");
        maint("q", 2, "未开始", "年度保养");
        phone.launch(LaunchActivity.class);
        phone.type("et_name", weibao).type("et_password", "123456").click("bt_login");
        phone.clickText("保养工单");
        assertEquals(CarePageActivity.class, phone.current().getClass());
        assertTrue(phone.texts().containsAll(Arrays.asList("半月保养", "未开始", "季度保养", "待确认", "半年保养", "逾期3天")));
        assertFalse(phone.texts().contains("年度保养"));
        // Searching the q elevator's name leaves only the q order.
        search("梯q" + tag);
        assertTrue(phone.texts().contains("季度保养"));
        assertFalse(phone.texts().contains("半月保养") || phone.texts().contains("半年保养"));
        phone.click("bg_village");
        tapIn("苑p" + tag);
        assertTrue(phone.texts().containsAll(Arrays.asList("苑p" + tag, "半月保养", "半年保养")));
        assertFalse(phone.texts().contains("季度保养"));
        phone.clickText("半月保养");
        assertEquals(DanganActivity.class, phone.current().getClass());
        assertTrue(phone.texts().contains("梯p" + tag));

        JsonObject note;
        // The store is changed under its lock, as in row().
        synchronized (st) {
            note = phone.servers.api.notifyUser(weibao, "maint", Store.str(today, "id"), "保养任务", "今日保养");
        }
        phone.start(new Intent(RuntimeEnvironment.getApplication(), CarePageActivity.class).putExtra("notifyId", Store.str(note, "id")));
        // Opening the order list with the notification's id should mark it read, so its unread
        // flag must no longer be "1".
        assertFalse("1".equals(Store.str(note, "unread")));
    }

    @Test
    public void maintenanceStartedPhotographedEndedAndCommittedShowsAsFinished() throws Exception {
        JsonObject m = maint("p", 0, "未开始", "半月保养");
        phone.loggedInAs(weibao, false);
        phone.clickText("保养工单");
        phone.clickText("半月保养");
        phone.click("bt_sure");
        assertTrue(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "当前位置    31.200000,121.500000") != null);
        tapIn("确定");
        assertEquals(StartCareActivity.class, phone.current().getClass());
        // Confirming the start writes the new status and the fixed location straight into the
        // order's Store row.
        assertEquals("进行中", Store.str(m, "maintStatus"));
        assertEquals("31.200000,121.500000", Store.str(m, "maintBeginPosition"));
        assertTrue(phone.texts().contains("保养项目（半月保养）"));

        phone.click("bt_type");
        Activity detail = phone.current();
        assertEquals(CareDetailActivity.class, detail.getClass());
        phone.clickText("控制柜");
        // iv_3 marks the item as not conforming, which the check row records as
        // maint_result_nonconformity together with the typed description.
        phone.click("iv_3").type("et_content", "接线松动");
        pick(0, "wire" + tag + ".jpg");
        phone.click("bt_sure");
        JsonObject item = st.where("maintChecks", "taskId", Store.str(m, "id")).get(0);
        assertEquals("maint_result_nonconformity/接线松动", Store.str(item, "maintResult") + "/" + Store.str(item, "description"));
        // An uploaded picture is stored as the API server's URL plus /dep/files/ and the picked
        // file's name.
        assertEquals(phone.servers.api.url() + "/dep/files/wire" + tag + ".jpg", Store.str(item, "pics"));
        CareAreaBean shown = (CareAreaBean) ((BaseQuickAdapter) first(detail.getWindow().getDecorView(), RecyclerView.class).getAdapter()).getData().get(0);
        assertFalse(shown.fuhe);
        assertEquals("接线松动", shown.description);

        phone.back();
        for (int i = 0; i < 4; i++) pick(i, PICS[i] + tag + ".jpg");
        ((RecyclerView) phone.view("recyclerView")).getChildAt(0).performClick();
        phone.settle();
        // Once cell 0 holds a picture, tapping it opens the picture viewer instead of the picker.
        assertEquals(PicDetailActivity.class, phone.current().getClass());
        phone.back().type("et_content", "保养完成").click("bt_sure");
        tapIn("确定");
        assertEquals(CarePageActivity.class, phone.current().getClass());
        // Ending the work moves the order to awaiting confirmation with the remark. Each of the
        // four photo fields gets its URL, and each file lands in the FTP stub's root.
        assertEquals("待确认/保养完成", Store.str(m, "maintStatus") + "/" + Store.str(m, "remark"));
        for (String f : PICS) {
            assertEquals(phone.servers.api.url() + "/dep/files/" + f + tag + ".jpg", Store.str(m, f));
            assertTrue(new File(phone.servers.ftp.root, f + tag + ".jpg").isFile());
        }
        phone.back().clickText("保养工单");
        assertTrue(phone.texts().containsAll(Arrays.asList("半月保养", "待确认")));
        phone.back().clickText("保养历史");
        assertEquals(WeibaoCareHistoryActivity.class, phone.current().getClass());
        assertTrue(phone.texts().containsAll(Arrays.asList("半月保养", "待确认")));
    }

    @Test
    public void planShowsMarkedDaysCompoundsAndLaterOrdersThatCannotStart() {
        maint("p", 0, "未开始", "半月保养");
        maint("q", 0, "未开始", "季度保养");
        JsonObject later = maint("q", 2, "未开始", "年度保养");
        phone.loggedInAs(weibao, false);
        phone.clickText("保养计划");
        assertEquals(PlanActivity.class, phone.current().getClass());
        // Only today's orders show on the plan; the order two days ahead is reached through the
        // calendar.
        assertTrue(phone.texts().containsAll(Arrays.asList("今天", "半月保养", "季度保养")));
        assertFalse(phone.texts().contains("年度保养"));
        assertEquals(1, Collections.frequency(phone.texts(), "保"));

        // The compound picker labels q with its elevator count in brackets; choosing it reports
        // one elevator and limits the plan to q's order.
        phone.click("bt_village").clickText("苑q" + tag + " (1)");
        assertTrue(phone.texts().contains("已选择电梯1台"));
        phone.click("bt_sure");
        assertEquals(PlanActivity.class, phone.current().getClass());
        assertTrue(phone.texts().contains("季度保养"));
        assertFalse(phone.texts().contains("半月保养"));
        phone.click("bt_village").click("bt_sure");
        assertTrue(phone.texts().containsAll(Arrays.asList("半月保养", "季度保养")));

        phone.click("bt_rili");
        LocalDate d = LocalDate.now().plusDays(2);
        CalendarView calendar = first(ShadowDialog.getLatestDialog().getWindow().getDecorView(), CalendarView.class);
        // CalendarDay months are 0-based, so the LocalDate month is lowered by one, with March (3)
        // becoming 2, before looking up that month's position.
        calendar.scrollToPosition(calendar.covertToPosition(new CalendarDay(d.getYear(), d.getMonthValue() - 1, d.getDayOfMonth())));
        phone.settle();
        // A marked day's cell text is the day number and the mark on two lines, which tapIn has to
        // match exactly.
        tapIn(d.getDayOfMonth() + "\n保");
        assertTrue(phone.texts().containsAll(Arrays.asList("年度保养", "2天后保养")));
        assertFalse(phone.texts().contains("季度保养"));
        phone.clickText("年度保养");
        assertEquals(DanganActivity.class, phone.current().getClass());
        // A future order's button shows how many days remain, and pressing it leaves the order not
        // started and the screen unchanged.
        assertEquals("2天后保养", ((TextView) phone.view("bt_sure")).getText().toString());
        phone.click("bt_sure");
        assertEquals(DanganActivity.class, phone.current().getClass());
        assertEquals("未开始", Store.str(later, "maintStatus"));
    }

    @Test
    public void historyListsFinishedOrdersAndShowsTheReport() {
        JsonObject done = maint("p", -10, "已完成", "半月保养");
        for (String[] f : new String[][]{{"maintBeginTime", "2026-01-05 09:00:00"}, {"maintBeginPosition", "机房门口"}, {"maintOverTime", "2026-01-05 10:35:00"},
                {"confirmOpinion", "保养认真"}, {"administrator", "孙物业"}, {"administratorTel", "13900000013"}}) done.addProperty(f[0], f[1]);
        // A total of 95 minutes should read as 1 hour 35 minutes in the report.
        done.addProperty("totalTime", 95);
        done.addProperty("serviceEvaluate", 5);
        maint("q", -5, "已完成", "季度保养");
        maint("q", -1, "待确认", "半年保养");
        phone.loggedInAs(wuye, true);
        phone.clickText("保养记录");
        // The property user's history lists only finished orders, so the order awaiting
        // confirmation is missing; the maintainer's history later shows all three.
        assertTrue(phone.texts().containsAll(Arrays.asList("半月保养", "季度保养")));
        assertFalse(phone.texts().contains("半年保养"));
        phone.click("bg_village");
        tapIn("苑q" + tag);
        assertTrue(phone.texts().contains("季度保养"));
        assertFalse(phone.texts().contains("半月保养"));
        search("梯p" + tag);
        assertFalse(phone.texts().contains("季度保养"));
        phone.clickText("半月保养");
        assertEquals(CareHistoryDetailActivity.class, phone.current().getClass());
        assertTrue(phone.texts().containsAll(Arrays.asList("1小时35分钟", "机房门口", "保养认真", "孙物业", "赵保养", "13900000011")));
        assertEquals("8", ((TextView) phone.view("num_1")).getText().toString());
        assertEquals("0", ((TextView) phone.view("num_3")).getText().toString());
        // The call permission is granted first so that the call button starts a tel: intent with
        // the maintainer's number.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        phone.view("bt_call").performClick();
        assertEquals("tel:13900000011", shadowOf((Activity) phone.current()).getNextStartedActivity().getData().toString());
        phone.settle();

        phone.click("bt_xiangmu").clickText("控制柜");
        phone.click("iv_3").click("bt_sure");
        // The property user may not change a check item: the refusal shows as a toast, and the row
        // keeps its normal check.
        assertEquals("无权处理该工单", ShadowToast.getTextOfLatestToast());
        assertEquals("maint_check_normal", Store.str(st.where("maintChecks", "taskId", Store.str(done, "id")).get(0), "maintCheck"));

        phone.loggedInAs(weibao, false);
        phone.clickText("保养历史");
        assertTrue(phone.texts().containsAll(Arrays.asList("半月保养", "季度保养", "半年保养")));
        phone.clickText("季度保养");
        assertEquals(CareHistoryDetailActivity.class, phone.current().getClass());
    }

    @Test
    public void onlyTheAssigneeStartsAndEndingNeedsTheFourPhotos() throws Exception {
        JsonObject m = maint("p", -2, "未开始", "半月保养");
        // The second maintainer is not the order's userId, so the start is refused and the status
        // stays as it was.
        phone.loggedInAs(weibao2, false);
        phone.start(new Intent(RuntimeEnvironment.getApplication(), StartCareActivity.class)
                .putExtra("elevatorId", tag + "pe").putExtra("careId", Store.str(m, "id")));
        assertEquals("无权处理该工单", ShadowToast.getTextOfLatestToast());
        assertEquals("未开始", Store.str(m, "maintStatus"));

        phone.loggedInAs(weibao, false);
        phone.clickText("保养工单").clickText("逾期2天").click("bt_sure");
        tapIn("确定");
        // With three of the four required photos, ending is refused with a toast and the screen
        // stays; adding the fourth photo then lets it through.
        for (int i = 0; i < 3; i++) pick(i, PICS[i] + tag + ".png");
        phone.click("bt_sure");
        tapIn("确定");
        assertEquals("请拍摄机房、轿厢、层站、底坑照片", ShadowToast.getTextOfLatestToast());
        assertEquals(StartCareActivity.class, phone.current().getClass());
        pick(3, PICS[3] + tag + ".png");
        phone.click("bt_sure");
        tapIn("确定");
        assertEquals("待确认", Store.str(m, "maintStatus"));
        // The order planned two days ago records 2 overdue days when it is ended.
        assertEquals("2", Store.str(m, "overdueDays"));
    }

    @Test
    public void photosWhoseUploadFailsAreNotSent() throws Exception {
        JsonObject m = maint("p", 0, "未开始", "半月保养");
        phone.loggedInAs(weibao, false);
        phone.clickText("保养工单").clickText("半月保养").click("bt_sure");
        tapIn("确定");
        // The old address is saved so finally can put it back once the address has been pointed at
        // a free local port.
        String ftp = System.getProperty("elevator.ftp");
        // the file server cannot be reached
        System.setProperty("elevator.ftp", "127.0.0.1:" + FtpStub.freePort());
        try {
            phone.click("bt_type").clickText("控制柜");
            phone.click("iv_3");
            pick(0, "lost" + tag + ".jpg");
            phone.click("bt_sure");
            // A failed upload leaves the check item's pics unset instead of storing a URL.
            assertNull(Store.str(st.where("maintChecks", "taskId", Store.str(m, "id")).get(0), "pics"));
            phone.back();
            for (int i = 0; i < 4; i++) pick(i, PICS[i] + "lost" + tag + ".jpg");
            phone.click("bt_sure");
            tapIn("确定");
            // The four pictures failed to upload as well, so ending is refused as if they were
            // never taken, and the order stays in progress.
            assertEquals("请拍摄机房、轿厢、层站、底坑照片", ShadowToast.getTextOfLatestToast());
            assertEquals("进行中", Store.str(m, "maintStatus"));
        } finally {
            System.setProperty("elevator.ftp", ftp);
        }
    }

    @Test
    public void detailsOfAMissingOrderSayWhyAndTheirCallButtonsWait() {
        phone.loggedInAs(wuye, true);
        phone.start(new Intent(RuntimeEnvironment.getApplication(), CareDetailActivity.class).putExtra("maintId", "none" + tag));
        assertEquals("工单不存在", ShadowToast.getTextOfLatestToast());
        phone.start(new Intent(RuntimeEnvironment.getApplication(), CareHistoryDetailActivity.class).putExtra("careId", "none" + tag));
        // Without a loaded order, the call button does not navigate, so the history detail screen
        // stays on top.
        phone.click("bt_call");
        assertEquals(CareHistoryDetailActivity.class, phone.current().getClass());
    }

    private JsonObject row(String table, String... fields) {
        JsonObject o = new JsonObject();
        // fields alternate name and value, so ("id", "x", "status", "y") gives two string
        // properties; an odd count throws when the last name has no value.
        for (int i = 0; i < fields.length; i += 2) o.addProperty(fields[i], fields[i + 1]);
        synchronized (st) {
            st.table(table).add(o);
        }
        return o;
    }

    /** A maintenance order of this test's maintainer on the compound's elevator, planned days from today. */
    private JsonObject maint(String p, int days, String status, String type) {
        // planDate is today shifted by days in ISO form, so -3 gives the date three days ago;
        // every order belongs to the first maintainer.
        return row("maints", "id", tag + st.newId(), "elevatorId", tag + p + "e", "userId", weibao, "projectId", tag + p, "projectName", "苑" + p + tag,
                "elevatorName", "梯" + p + tag, "registCode", "R" + tag, "maintType", type, "planDate", LocalDate.now().plusDays(days).toString(), "maintStatus", status);
    }

    private void search(String text) {
        EditText search = (EditText) phone.view("bt_search");
        // Focusing the box and sending the IME search action acts like pressing search on the
        // keyboard.
        shadowOf((Activity) phone.current()).setCurrentFocus(search);
        search.setText(text);
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        phone.settle();
    }

    /** Puts a new picture in the device's Pictures folder, taps the photo cell and picks it in the picker. */
    private void pick(int cell, String name) throws Exception {
        File f = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), name);
        f.getParentFile().mkdirs();
        // Writes a four-byte file; only its name is used to find it in the picker.
        Files.write(f.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        ((RecyclerView) phone.view("recyclerView")).getChildAt(cell).performClick();
        phone.settle();
        GridView grid = first(phone.current().getWindow().getDecorView(), GridView.class);
        for (int i = 0; i < grid.getCount(); i++) {
            // Clicks every grid item whose File name equals name; the grid's items must be File
            // objects for this cast to work.
            if (((File) grid.getItemAtPosition(i)).getName().equals(name)) grid.performItemClick(null, i, i);
        }
        phone.settle();
    }

    /** Taps the shown text in the open dialog. */
    private void tapIn(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        View v = find(d.getWindow().getDecorView(), text);
        if (v == null) throw new AssertionError("no text " + text + " in the dialog");
        while (!v.isClickable()) v = (View) v.getParent();
        // The climb stops at the nearest clickable view that holds the text; if none is clickable,
        // it reaches the window root, whose parent is not a View, and the cast throws.
        v.performClick();
        phone.settle();
    }

    private static View find(View v, String text) {
        // Hidden views and everything under them are skipped, and the first match in depth-first
        // child order wins.
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }

    private static <T> T first(View v, Class<T> type) {
        // Depth-first like find, and v itself is included, but visibility is not checked.
        if (type.isInstance(v)) return type.cast(v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T f = first(((ViewGroup) v).getChildAt(i), type);
            if (f != null) return f;
        }
        return null;
    }
}
