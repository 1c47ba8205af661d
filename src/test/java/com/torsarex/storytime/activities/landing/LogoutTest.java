/*
 * Logs a user in through SharedPrefs, launches the landing through TestSupport.launch so it is
 * registered for open, and taps logout. The click must clear the login, finish the landing and
 * start the account screen; TestSupport.open then pauses the landing, shows that screen, stops the
 * landing and, since it is finishing, destroys it.
 */
package com.torsarex.storytime.activities.landing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import com.torsarex.storytime.R;
import com.torsarex.storytime.TestSupport;
import com.torsarex.storytime.activities.login.SignUpLoginActivity;
import com.torsarex.storytime.utilities.SharedPrefUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J6: logging out from the landing screen. */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest {

    @Before
    public void setUp() {
        TestSupport.resetApp();
    }

    @Test
    public void logoutClearsTheLoginAndOpensTheAccountScreen() {
        SharedPrefUtils prefs = SharedPrefUtils.newInstance(RuntimeEnvironment.getApplication());
        prefs.setUserName("amina");
        prefs.setUserLoggedIn();
        LandingActivity landing = TestSupport.launch(LandingActivity.class, null).get();

        // No looper idling follows, so the checks below see only what the click does at once.
        landing.findViewById(R.id.landing_login_logout_button).performClick();

        assertFalse(prefs.isUserLoggedIn());
        assertEquals("", prefs.getUserName());
        assertTrue(landing.isFinishing());
        // Opens the intent the landing started last over it.
        SignUpLoginActivity account = TestSupport.open(landing);
        assertTrue(account.findViewById(R.id.login_image_view).isShown());
    }
}
