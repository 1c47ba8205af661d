/*
 * Checks the start screen, built directly with Robolectric and so not registered for
 * TestSupport.open or back. Each test starts from TestSupport.resetApp, and any login is saved in
 * SharedPrefUtils before the screen is built. Screen contents are compared as
 * TestSupport.shownTexts lists, which keep only shown, non-empty texts in layout order.
 */
package com.torsarex.storytime.activities.landing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.torsarex.storytime.R;
import com.torsarex.storytime.StoryTestSupport;
import com.torsarex.storytime.TestSupport;
import com.torsarex.storytime.utilities.SharedPrefUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

/** J1 to J3: the landing screen in both login states, reset progress, credits. */
@RunWith(RobolectricTestRunner.class)
public class LandingActivityTest {

    @Before
    public void setUp() {
        TestSupport.resetApp();
    }

    private LandingActivity startLanding() {
        return Robolectric.buildActivity(LandingActivity.class).setup().get();
    }

    /**
     * Idling runs what the click posts, such as the toast and fragment transactions, before the
     * checks.
     */
    private static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void loggedOutShowsStartResetCreditsAndLogin() {
        LandingActivity activity = startLanding();

        // Logged out, there is no welcome text and the last button reads Login.
        assertEquals(Arrays.asList("Story Story", "Start", "Reset", "Credits", "Login"),
                TestSupport.shownTexts(activity.getWindow().getDecorView()));
    }

    @Test
    public void loggedInWelcomesBackWithLogoutAndTransactions() {
        SharedPrefUtils prefs = SharedPrefUtils.newInstance(
                org.robolectric.RuntimeEnvironment.getApplication());
        // A name and the logged-in flag suffice; no token is saved.
        prefs.setUserName("amina");
        prefs.setUserLoggedIn();

        LandingActivity activity = startLanding();

        assertEquals(Arrays.asList("Story Story", "Welcome back amina", "Start", "Reset", "Credits",
                "Logout", "Transactions"), TestSupport.shownTexts(activity.getWindow().getDecorView()));
    }

    @Test
    public void resetDeletesTheSavedProgressAndItsStars() {
        LandingActivity activity = startLanding();
        // One stage done writes progress.json in the app's files directory.
        StoryTestSupport.saveStagesDone(1);
        File saved = new File(activity.getFilesDir(), "progress.json");
        assertTrue(saved.exists());

        tap(activity, R.id.landing_reset_button);

        assertEquals("reset successful", ShadowToast.getTextOfLatestToast());
        assertFalse(saved.exists());
        // A new landing shows no read-to-me star, so nothing of the deleted progress is left.
        View readToMe = StoryTestSupport.landing().get().findViewById(R.id.story_landing_read_to_me);
        assertEquals(View.GONE, readToMe.findViewById(R.id.starred_button_star).getVisibility());
    }

    @Test
    public void creditsShowsTheCreditsUntilClosed() {
        LandingActivity activity = startLanding();

        tap(activity, R.id.landing_credits_button);

        DialogFragment credits = (DialogFragment) ((FragmentActivity) activity)
                .getSupportFragmentManager().findFragmentByTag("CreditFragment");
        View dialogView = credits.getDialog().getWindow().getDecorView();
        assertTrue(TestSupport.shownTexts(dialogView).contains(activity.getString(R.string.credits_text)));

        dialogView.findViewById(R.id.close).performClick();
        // Idling lets the dialog's removal commit before the fragment lookup.
        ShadowLooper.idleMainLooper();

        assertNull(activity.getSupportFragmentManager().findFragmentByTag("CreditFragment"));
    }
}
