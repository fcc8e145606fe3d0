package com.belrevik.elevator;

import com.google.gson.JsonObject;
import com.belrevik.elevator.ui.login.LoginActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UiframeScratchTest {
    @Test
    public void run() throws Exception {
        Phone phone = new Phone();
        JsonObject u = new JsonObject();
        u.addProperty("username", "wb"); u.addProperty("password", "pw"); u.addProperty("phone", "13800000000");
        u.addProperty("fullname", "张三"); u.addProperty("userId", "u1"); u.addProperty("siteType", System.getProperty("st", "maintCompany")); u.addProperty("siteName", "百新维保");
        phone.servers.api.store.table("users").add(u);
        phone.launch(LoginActivity.class);
        phone.type("et_name", "wb").type("et_password", "bad").click("bt_login");
        System.out.println("after bad: " + phone.current().getClass().getSimpleName() + " toast=" + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        phone.type("et_password", "pw").click("bt_login");
        System.out.println("after good: " + phone.current().getClass().getSimpleName());
        System.out.println(phone.texts());
        phone.screenshot("/tmp/uiframe-home.png");
        phone.click("tab_home_3");
        System.out.println(phone.texts());
        phone.screenshot("/tmp/uiframe-mine.png");
        phone.clickText("设置");
        System.out.println("S: " + phone.current().getClass().getSimpleName() + phone.texts());
        phone.screenshot("/tmp/uiframe-setting.png");
    }
}
