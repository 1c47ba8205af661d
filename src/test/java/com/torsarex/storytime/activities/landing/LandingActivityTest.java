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
import com.torsarex.storytime.TestSupport;
import com.torsarex.storytime.models.common.AppProgress;
import com.torsarex.storytime.models.common.StoryProgress;
import com.torsarex.storytime.utilities.AppProgressManager;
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

    private static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void loggedOutShowsStartResetCreditsAndLogin() {
        LandingActivity activity = startLanding();

        assertEquals(Arrays.asList("Story Story", "Start", "Reset", "Credits", "Login"),
                TestSupport.shownTexts(activity.getWindow().getDecorView()));
    }

    @Test
    public void loggedInWelcomesBackWithLogoutAndTransactions() {
        SharedPrefUtils prefs = SharedPrefUtils.newInstance(
                org.robolectric.RuntimeEnvironment.getApplication());
        prefs.setUserName("amina");
        prefs.setUserLoggedIn();

        LandingActivity activity = startLanding();

        assertEquals(Arrays.asList("Story Story", "Welcome back amina", "Start", "Reset", "Credits",
                "Logout", "Transactions"), TestSupport.shownTexts(activity.getWindow().getDecorView()));
    }

    @Test
    public void resetDeletesTheSavedProgress() {
        LandingActivity activity = startLanding();
        StoryProgress done = new StoryProgress();
        done.setReadToMeComplete(true);
        AppProgress progress = new AppProgress();
        progress.english.put("story_one", done);
        AppProgressManager.getInstance().saveAppProgress(activity, progress);
        File saved = new File(activity.getFilesDir(), "progress.json");
        assertTrue(saved.exists());

        tap(activity, R.id.landing_reset_button);

        assertEquals("reset successful", ShadowToast.getTextOfLatestToast());
        assertFalse(saved.exists());
        assertFalse(AppProgressManager.getInstance().loadStoryProgress(activity, "story_one")
                .isReadToMeComplete());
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
        ShadowLooper.idleMainLooper();

        assertNull(activity.getSupportFragmentManager().findFragmentByTag("CreditFragment"));
    }
}
