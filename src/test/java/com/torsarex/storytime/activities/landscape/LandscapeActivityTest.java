/*
 * Robolectric tests of the landscape screen, reached from the landing screen's start button. Pages
 * are taken from the fragment manager by index, and each theme tile holds a button and a star
 * view. Theme progress saved through ThemeTestSupport and AppProgressManager decides each tile's
 * text colour and star: a theme counts only when all its stories are fully done. openTheme checks
 * that a tapped tile opens its theme only after the tile's sound has had time to play.
 */
package com.torsarex.storytime.activities.landscape;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.torsarex.storytime.R;
import com.torsarex.storytime.TestSupport;
import com.torsarex.storytime.ThemeTestSupport;
import com.torsarex.storytime.activities.landing.LandingActivity;
import com.torsarex.storytime.activities.theme.ThemeActivity;
import com.torsarex.storytime.models.common.AppProgress;
import com.torsarex.storytime.utilities.AppProgressManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** J12: the landscape's pages and theme tiles, and a tile's tap leading to its theme. */
@RunWith(RobolectricTestRunner.class)
public class LandscapeActivityTest {

    /**
     * Opaque white in ARGB; a completed theme's tile shows its text in this colour, while an
     * incomplete one uses textTeal.
     */
    private static final int WHITE = 0xFFFFFFFF;

    @Before
    public void setUp() {
        TestSupport.resetApp();
    }

    /** Start on the landing screen, as a user does, and follow it to the landscape. */
    private LandscapeActivity startFromLanding() {
        LandingActivity landing = TestSupport.launch(LandingActivity.class, null).get();
        landing.findViewById(R.id.landing_start_button).performClick();
        return TestSupport.open(landing);
    }

    /** Taps the tile and opens its theme once the tile's sound has played. */
    private static ThemeActivity openTheme(LandscapeActivity activity, View page, int tileId) {
        page.findViewById(tileId).performClick();
        // Advances the clock to 50 ms short of the sound's length, when no screen may have started
        // yet.
        ShadowLooper.idleMainLooper(TestSupport.SOUND_MILLIS - 50, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(activity).getNextStartedActivity());
        // The extra 51 ms brings the total to 1 ms past the sound's length, so the theme's start
        // is now due.
        ShadowLooper.idleMainLooper(51, TimeUnit.MILLISECONDS);
        return TestSupport.open(activity);
    }

    private static View page(LandscapeActivity activity, int index) {
        // Assumes the fragment manager lists the pager's pages in page order, so index 0 is the
        // first page.
        List<Fragment> pages = activity.getSupportFragmentManager().getFragments();
        return pages.get(index).getView();
    }

    private static Button tileButton(View page, int tileId) {
        // Each tile layout holds both the button and the star, so both lookups go through the
        // tile's id.
        return page.findViewById(tileId).findViewById(R.id.starred_button_button);
    }

    private static boolean starred(View page, int tileId) {
        // isShown is false if the star or any ancestor is hidden, not only the star itself.
        return page.findViewById(tileId).findViewById(R.id.starred_button_star).isShown();
    }

    @Test
    public void showsThePagesAndOpensATappedThemeAfterItsSound() {
        // Completes both People stories and only one of the second theme's, so tile 1 is complete
        // and tile 2 is not.
        ThemeTestSupport.saveCompleted(RuntimeEnvironment.getApplication(), "greetings_and_requests", "my_family",
                "animals_on_the_farm");
        LandscapeActivity activity = startFromLanding();

        ViewPager pager = activity.findViewById(R.id.landscape_pager);
        // The adapter reports two pages.
        assertEquals(2, pager.getAdapter().getCount());
        View first = page(activity, 0);
        assertEquals(Arrays.asList("1. People", "2. Animals and the market"), TestSupport.shownTexts(first));
        assertEquals(WHITE, tileButton(first, R.id.landscape_theme_layout_1).getCurrentTextColor());
        assertEquals(true, starred(first, R.id.landscape_theme_layout_1));
        assertEquals(activity.getColor(R.color.textTeal),
                tileButton(first, R.id.landscape_theme_layout_2).getCurrentTextColor());
        assertEquals(false, starred(first, R.id.landscape_theme_layout_2));
        // Bobo is visible on the first page, while the second page's Bobo is gone.
        assertEquals(View.VISIBLE, first.findViewById(R.id.landscape_bobo_image).getVisibility());
        View second = page(activity, 1);
        // The second page shows no text at all.
        assertEquals(Arrays.asList(), TestSupport.shownTexts(second));
        assertEquals(View.GONE, second.findViewById(R.id.landscape_bobo_image).getVisibility());

        // Tile 2 opens the theme whose first shown text is its title.
        ThemeActivity theme = openTheme(activity, first, R.id.landscape_theme_layout_2);
        assertEquals("Animals and the market", TestSupport.shownTexts(theme.getWindow().getDecorView()).get(0));
    }

    @Test
    public void aThemeIsCompleteOnlyOnceEveryStageOfEachOfItsStoriesIs() {
        Context context = RuntimeEnvironment.getApplication();
        // Both stories of the second theme start completed; the returned progress object is
        // changed and saved again below.
        AppProgress progress = ThemeTestSupport.saveCompleted(context, "animals_on_the_farm", "at_the_market");
        // Marking the games of one story undone leaves the theme incomplete, so the tile has no
        // star.
        progress.getStoryProgress("at_the_market").setGamesComplete(false);
        AppProgressManager.getInstance().saveAppProgress(context, progress);
        LandscapeActivity activity = startFromLanding();
        View first = page(activity, 0);
        assertEquals(false, starred(first, R.id.landscape_theme_layout_2));

        // The last stage is finished while the theme covers the landscape; it shows on Back.
        ThemeActivity theme = openTheme(activity, first, R.id.landscape_theme_layout_2);
        // The change is saved while the landscape is covered, so the tile can only update once the
        // landscape shows again.
        progress.getStoryProgress("at_the_market").setGamesComplete(true);
        AppProgressManager.getInstance().saveAppProgress(context, progress);
        theme.finish();
        TestSupport.back(theme);

        // The page view taken before the theme opened now shows the update, so the tile is
        // refreshed in place.
        assertEquals(WHITE, tileButton(first, R.id.landscape_theme_layout_2).getCurrentTextColor());
        assertEquals(true, starred(first, R.id.landscape_theme_layout_2));
    }
}
