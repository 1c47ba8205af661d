/*
 * Robolectric tests of a theme screen's story buttons. storePurchase writes a story and its
 * purchase into the default Realm. startTheme builds the screen for a theme file. Each story
 * button has a star, shown when the story is completed, and a lock, shown unless a paid purchase
 * exists under a name matching the story's in any letter case. A tap opens the story intro for an
 * unlocked story. For a locked story it opens the login, or the payment fragment once the user is
 * logged in.
 */
package com.torsarex.storytime.activities.theme;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.torsarex.storytime.R;
import com.torsarex.storytime.ApiStandIn;
import com.torsarex.storytime.TestSupport;
import com.torsarex.storytime.ThemeTestSupport;
import com.torsarex.storytime.activities.login.SignUpLoginActivity;
import com.torsarex.storytime.activities.story.StoryIntroActivity;
import com.torsarex.storytime.models.realm.PaidStory;
import com.torsarex.storytime.models.realm.Story;
import com.torsarex.storytime.utilities.SharedPrefUtils;
import com.torsarex.storytime.views.StarredButton;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

import io.realm.Realm;

/** J13: a theme's story buttons with their stars and locks, and where a tap on each leads. */
@RunWith(RobolectricTestRunner.class)
public class ThemeActivityTest {

    /** A locked story's payment dialog asks the API for the balance. */
    @Rule
    public ApiStandIn mApi = new ApiStandIn();

    @Before
    public void setUp() {
        TestSupport.resetApp();
    }

    /** Stores a purchase of the story of this name, as the sync of paid stories does. */
    private static void storePurchase(int id, String storyName, boolean status) {
        // The story and its purchase share the given id.
        Story story = new Story();
        story.setId(id);
        story.setName(storyName);
        PaidStory paidStory = new PaidStory();
        paidStory.setId(id);
        paidStory.setStory(story);
        paidStory.setStatus(status);
        // Both objects are written in one transaction; copyToRealmOrUpdate replaces a stored
        // object with the same primary key.
        Realm.getDefaultInstance().executeTransaction(realm -> {
            realm.copyToRealmOrUpdate(story);
            realm.copyToRealmOrUpdate(paidStory);
        });
    }

    private static ThemeActivity startTheme(String themeFileName) {
        Intent intent = ThemeActivity.newIntent(RuntimeEnvironment.getApplication(), themeFileName);
        // setup takes the activity through create, start and resume, so its buttons are laid out.
        return Robolectric.buildActivity(ThemeActivity.class, intent).setup().get();
    }

    private static boolean shows(View button, int id) {
        // isShown is false if the view or any ancestor is hidden.
        return button.findViewById(id).isShown();
    }

    @Test
    public void showsTheStoriesAndOpensAnUnlockedOneOrForALockedOneTheLoginOrOnceLoggedInThePayment() {
        // My family is completed but unpaid, while Greetings and requests is paid but not
        // completed.
        ThemeTestSupport.saveCompleted(RuntimeEnvironment.getApplication(), "my_family");
        storePurchase(1, "Greetings and requests", true);
        ThemeActivity activity = startTheme("theme_people");

        assertEquals(Arrays.asList("People", "Greetings and requests", "My family"),
                TestSupport.shownTexts(activity.getWindow().getDecorView()));
        StarredButton greetings = ThemeTestSupport.storyButton(activity, "Greetings and requests");
        StarredButton family = ThemeTestSupport.storyButton(activity, "My family");
        // The star and the lock are set independently: greetings has neither, family has both.
        assertEquals(false, shows(greetings, R.id.starred_button_star));
        assertEquals(false, shows(greetings, R.id.lock_unlock));
        assertEquals(true, shows(family, R.id.starred_button_star));
        assertEquals(true, shows(family, R.id.lock_unlock));

        greetings.performClick();
        Intent intro = shadowOf(activity).getNextStartedActivity();
        assertEquals(StoryIntroActivity.class.getName(), intro.getComponent().getClassName());
        // The intro receives the story's file name, not its display name.
        assertEquals("story_greetings", intro.getStringExtra("storyFileName"));

        family.performClick();
        // A locked story tapped while logged out leads to the login screen.
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(SignUpLoginActivity.class.getName(), login.getComponent().getClassName());

        SharedPrefUtils.newInstance(activity).setUserLoggedIn();
        family.performClick();
        // Idling lets the payment fragment's transaction commit before the lookup.
        ShadowLooper.idleMainLooper();
        Fragment payment = activity.getSupportFragmentManager().findFragmentByTag("PaymentFragment");
        assertEquals(true, payment.isVisible());
        // The storyId argument holds the story's name.
        assertEquals("My family", payment.getArguments().getString("storyId"));
    }

    @Test
    public void aStoryIsUnlockedOnlyByAPaidPurchaseOfItsNameInAnyCase() {
        // The purchase's name differs from the story's only in letter case, and it still unlocks
        // the story.
        storePurchase(1, "GREETINGS AND REQUESTS", true);
        // A purchase whose status is false leaves its story locked.
        storePurchase(2, "My family", false);

        ThemeActivity activity = startTheme("theme_people");

        assertEquals(false, shows(ThemeTestSupport.storyButton(activity, "Greetings and requests"), R.id.lock_unlock));
        assertEquals(true, shows(ThemeTestSupport.storyButton(activity, "My family"), R.id.lock_unlock));
    }
}
