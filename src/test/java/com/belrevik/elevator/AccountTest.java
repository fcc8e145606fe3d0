/*
 * Robolectric tests of login by password and by phone code, the home tabs, the update check and
 * logout. Each test runs through a Phone against stub servers. Each test checks the current
 * activity, the texts on screen, toasts, the application's user fields and the token saved in
 * preferences.
 */
package com.belrevik.elevator;

import android.app.Dialog;

import com.belrevik.elevator.base.TaipingApplication;
import com.belrevik.elevator.stubs.Store;
import com.belrevik.elevator.ui.LaunchActivity;
import com.belrevik.elevator.ui.MainActivity;
import com.belrevik.elevator.ui.login.LoginActivity;
import com.belrevik.elevator.ui.mine.SettingActivity;
import com.belrevik.elevator.util.SharedPreferenceUtil;
import com.belrevik.elevator.view.UpdateDialog;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * Starts a fresh Phone and logs in; a refused login still returns the phone, so callers check
     * where it landed.
     */
    private Phone loginAs(String name, String password) throws Exception {
        return new Phone().logIn(name, password);
    }

    @Test
    public void passwordLoginStoresTheUserAndOpensMain() throws Exception {
        Phone phone = loginAs("wuye", "123456");
        assertEquals(MainActivity.class, phone.current().getClass());
        assertTrue(TaipingApplication.tpApp.isWuye);
        assertEquals("u2", TaipingApplication.tpApp.userId);
        // The saved token must map back to the same user in the server store, showing that the app
        // kept the token the server issued.
        String token = SharedPreferenceUtil.getInstance().getString("token", "");
        assertEquals("u2", Store.str(phone.servers.api.store.userByToken(token), "userId"));
        assertTrue(phone.texts().contains("物业公告"));
    }

    @Test
    public void wrongPasswordIsRefusedWithTheServersMessage() throws Exception {
        Phone phone = loginAs("weibao", "wrong");
        assertEquals(LoginActivity.class, phone.current().getClass());
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        // An empty string, the default for a missing key, shows that the refused login saved no
        // token.
        assertEquals("", SharedPreferenceUtil.getInstance().getString("token", ""));
    }

    @Test
    public void phoneCodeLogin() throws Exception {
        Phone phone = new Phone();
        phone.launch(LaunchActivity.class);
        phone.click("tv_mode_phone").type("et_phone", "13800000001").click("bt_get_code");
        JsonObject sent = phone.servers.api.store.find("codes", "phone", "13800000001");
        // Types whichever of two fixed codes differs from the stored one, so this first try is
        // wrong whatever code was sent; a stored "000000" gives "111111".
        phone.type("et_code", "000000".equals(Store.str(sent, "code")) ? "111111" : "000000").click("bt_login");
        assertEquals(LoginActivity.class, phone.current().getClass());
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());

        phone.click("bt_get_code");
        // A second code is requested and read back from the store, so the login uses the latest
        // code rather than the first.
        phone.type("et_code", Store.str(phone.servers.api.store.find("codes", "phone", "13800000001"), "code")).click("bt_login");
        assertEquals(MainActivity.class, phone.current().getClass());
        assertFalse(TaipingApplication.tpApp.isWuye);
    }

    @Test
    public void mainShowsTabsAndHomeCounts() throws Exception {
        Phone phone = loginAs("weibao", "123456");
        // Each home count is one text, with the number and its label joined by a newline.
        assertTrue(phone.texts().contains("4\n电梯总数"));
        assertTrue(phone.texts().contains("1\n故障"));
        phone.click("tab_home_3");
        assertTrue(phone.texts().contains("张维保"));
        phone.click("tab_home_2");
        assertTrue(phone.texts().contains("阳光花园"));
    }

    @Test
    public void newerVersionDownloadsAndOffersTheUpdate() throws Exception {
        // The app row is raised before login so that the version check during login already sees a
        // newer version.
        JsonObject app = new Phone().servers.api.store.table("app").get(0);
        app.addProperty("version", "2");
        try {
            Phone phone = loginAs("weibao", "123456");
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog instanceof UpdateDialog && dialog.isShowing());
            // The downloaded package is checked by its name in the app cache folder and by its
            // exact content.
            File apk = new File(TaipingApplication.tpApp.getAppCacheDir(), "tp_read2.apk");
            assertEquals("elevator 1", new String(java.nio.file.Files.readAllBytes(apk.toPath())));
        } finally {
            app.addProperty("version", "1");
        }
    }

    @Test
    public void mineOpensPagesAndLogoutClearsTheLogin() throws Exception {
        Phone phone = loginAs("weibao", "123456");
        phone.click("tab_home_3").click("mine_yinsi");
        assertTrue(phone.texts().contains("隐私政策"));
        phone.back().click("mine_setting");
        assertEquals(SettingActivity.class, phone.current().getClass());
        phone.click("bt_exit_login");
        // Logout asks for confirmation in a dialog; its bt_sure is clicked directly, and settle()
        // runs before the screen and token are checked.
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_sure).performClick();
        phone.settle();
        assertEquals(LoginActivity.class, phone.current().getClass());
        assertEquals("", SharedPreferenceUtil.getInstance().getString("token", ""));
    }
}
