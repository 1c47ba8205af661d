/*
 * Robolectric tests of the three readings, which all run in ReadToMeActivity and are opened by
 * tapping a stage button on a story landing made in setUp. page finds the fragment whose pageIndex
 * argument equals the pager's current item. turn clicks that page's next button and idles the main
 * looper. highlighted runs main-looper tasks one at a time until the page's text carries a colour
 * span. Finishing the last page ends the screen, and the landing then stars that reading.
 */
package com.torsarex.storytime.activities.readtome;

import static com.torsarex.storytime.StoryTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.torsarex.storytime.R;
import com.torsarex.storytime.StoryTestSupport;
import com.torsarex.storytime.TestSupport;
import com.torsarex.storytime.activities.story.StoryLandingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;

/** J17 to J19: the three readings, each opened from the story landing and saved when finished. */
@RunWith(RobolectricTestRunner.class)
public class ReadToMeActivityTest {

    /**
     * The text of the fourth and last page, index 3, which three turns from the title page reach.
     */
    private static final String LAST_PAGE = "May I have some water, please? Thank you, Amina!";

    /**
     * Kept so the tests can check the landing's stars when they return to it.
     */
    private ActivityController<StoryLandingActivity> mLanding;

    @Before
    public void setUp() {
        StoryTestSupport.resetApp();
        mLanding = StoryTestSupport.landing();
        // Takes the landing's own prompt sound so that it does not appear in the readings' checks.
        sounds();
    }

    private ReadToMeActivity open(int stage) {
        // The stage is the id of a landing stage button, so one helper opens any of the three
        // readings.
        tap(mLanding.get(), stage);
        return TestSupport.open(mLanding.get());
    }

    /** The page on screen. */
    private static View page(ReadToMeActivity activity) {
        int current = ((ViewPager) activity.findViewById(R.id.read_to_me_pager)).getCurrentItem();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // The pager keeps neighbouring pages alive, so several fragments exist; the pageIndex
            // argument picks the one on screen.
            if (fragment.getArguments().getInt("pageIndex") == current) {
                return fragment.getView();
            }
        }
        // No fragment's pageIndex matched the pager's current item.
        throw new AssertionError("no page on screen");
    }

    private static String pageText(ReadToMeActivity activity, int id) {
        return ((TextView) page(activity).findViewById(id)).getText().toString();
    }

    private static void turn(ReadToMeActivity activity, int times) {
        for (int i = 0; i < times; i++) {
            View next = page(activity).findViewById(R.id.next_page_button);
            (next != null ? next : page(activity).findViewById(R.id.next_page_button_slide)).performClick();
            // Idling lets the page change and its audio start before the next lookup of the
            // current page.
            ShadowLooper.idleMainLooper();
        }
    }

    /** The first word the page's text view highlights within 2 s; null if none. */
    private static String highlighted(ReadToMeActivity activity, int id) throws InterruptedException {
        TextView view = page(activity).findViewById(id);
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // Bounded by 2 s of wall time and sleeping 1 ms whenever the looper is empty, so tasks
        // queued later still get run.
        for (long end = System.nanoTime() + 2_000_000_000L; System.nanoTime() < end; Thread.sleep(1)) {
            while (!looper.isIdle()) {
                // Running one task at a time lets the first span be seen as soon as a task sets
                // it, before a later task can move or clear it.
                looper.runOneTask();
                if (view.getText() instanceof Spanned) {
                    Spanned text = (Spanned) view.getText();
                    // Returns on the first span found, so the loop body runs at most once per
                    // check.
                    for (ForegroundColorSpan span : text.getSpans(0, text.length(), ForegroundColorSpan.class)) {
                        return text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString();
                    }
                }
            }
        }
        return null;
    }

    @Test
    public void readToMePlaysEachPageHighlightingItsWordsAndSavesWhenFinished() throws InterruptedException {
        ReadToMeActivity activity = open(R.id.story_landing_read_to_me);
        assertEquals("Greetings and requests", pageText(activity, R.id.title_details));
        // Read to me starts with Bobo's intro clip, and the title page's audio follows only once
        // that clip ends.
        assertEquals(Collections.singletonList("bobo_read_to_me_intro"), sounds());
        finishSound();
        assertEquals(Collections.singletonList("story_greetings_read_0"), sounds());
        // The title page highlights one of its own words.
        assertTrue(Arrays.asList("Greetings", "and", "requests").contains(highlighted(activity, R.id.title_details)));

        turn(activity, 1);
        assertEquals("Bobo knocks on the door. Good morning, Amina!", pageText(activity, R.id.story_page_text));
        // Page 1 shows its own background drawable.
        assertEquals(R.drawable.story_greetings_background_1, shadowOf(page(activity).getBackground()).getCreatedFromResId());
        assertTrue(pageText(activity, R.id.story_page_text).contains(highlighted(activity, R.id.story_page_text)));
        turn(activity, 2);
        // Page 1's clip from the first turn plus the two pages turned to here, in order.
        assertEquals(Arrays.asList("story_greetings_read_1", "story_greetings_read_2", "story_greetings_read_3"),
                sounds());
        // Nothing is saved yet on the last page; only turning past it saves.
        assertFalse(starredOnReturn(mLanding, R.id.story_landing_read_to_me));
        turn(activity, 1);
        // Turning past the last page finishes the screen.
        assertTrue(activity.isFinishing());
        TestSupport.back(activity);
        assertTrue(starred(mLanding.get(), R.id.story_landing_read_to_me));
    }

    @Test
    public void readToMeAgainPlaysTheIntroClipThenEachPageAndSavesWhenFinished() {
        ReadToMeActivity activity = open(R.id.story_landing_read_to_me_again);
        // Read to me again starts with a different intro clip from read to me.
        assertEquals(Collections.singletonList("bobo_follow_along_with_finger"), sounds());
        finishSound();
        turn(activity, 3);
        assertEquals(LAST_PAGE, pageText(activity, R.id.story_page_text));
        // All four page clips play, from the title page to the last page.
        assertEquals(Arrays.asList("story_greetings_read_0", "story_greetings_read_1", "story_greetings_read_2",
                "story_greetings_read_3"), sounds());
        turn(activity, 1);
        assertTrue(activity.isFinishing());
        TestSupport.back(activity);
        assertTrue(starred(mLanding.get(), R.id.story_landing_read_to_me_again));
        // Only the finished reading is starred; read to me stays unstarred.
        assertFalse(starred(mLanding.get(), R.id.story_landing_read_to_me));
    }

    @Test
    public void aScreenRebuiltOnALaterPagePlaysThatPage() {
        // Launched directly in READ_TO_ME_AGAIN mode, without the landing.
        ActivityController<ReadToMeActivity> screen = TestSupport.launch(ReadToMeActivity.class,
                ReadToMeActivity.newIntent(app(), STORY, ReadToMeActivity.READ_TO_ME_AGAIN));
        finishSound();
        turn(screen.get(), 2);
        // Takes the sounds so far so only the sounds played after the rebuild are checked.
        sounds();
        screen.recreate();
        ShadowLooper.idleMainLooper();
        // A set collapses repeats, so the check is that page 2's clip is the only one played,
        // however often.
        assertEquals(Collections.singleton("story_greetings_read_2"), new HashSet<>(sounds()));
    }

    @Test
    public void readItMyselfShowsThePagesSilentlyAndSavesWhenFinished() {
        ReadToMeActivity activity = open(R.id.story_landing_read_it_myself);
        turn(activity, 3);
        assertEquals(LAST_PAGE, pageText(activity, R.id.story_page_text));
        turn(activity, 1);
        // Read it myself plays no sound at any page.
        assertEquals(Collections.emptyList(), sounds());
        assertTrue(activity.isFinishing());
        TestSupport.back(activity);
        assertTrue(starred(mLanding.get(), R.id.story_landing_read_it_myself));
        // After the third reading is finished, the questions stage is shown on the landing.
        assertEquals(View.VISIBLE, mLanding.get().findViewById(R.id.story_landing_questions).getVisibility());
    }
}
