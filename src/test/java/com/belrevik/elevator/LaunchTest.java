/*
 * Checks where the launch screen routes: with no stored token it ends on the login screen, and
 * once a token is stored a fresh Phone launching it ends on the main screen.
 */
package com.belrevik.elevator;

import com.belrevik.elevator.ui.LaunchActivity;
import com.belrevik.elevator.ui.MainActivity;
import com.belrevik.elevator.ui.login.LoginActivity;
import com.belrevik.elevator.util.SharedPreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @Test
    public void opensLoginWithoutTokenAndMainWithOne() throws Exception {
        Phone phone = new Phone();
        phone.launch(LaunchActivity.class);
        assertEquals(LoginActivity.class, phone.current().getClass());

        // Only the token's presence is tested here, since the value is not one the store issued.
        SharedPreferenceUtil.getInstance().putString("token", "stored");
        Phone again = new Phone();
        again.launch(LaunchActivity.class);
        assertEquals(MainActivity.class, again.current().getClass());
    }
}
