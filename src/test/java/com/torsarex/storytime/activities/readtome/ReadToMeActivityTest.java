package com.torsarex.storytime.activities.readtome;

import static com.torsarex.storytime.StoryTestSupport.finishSound;
import static com.torsarex.storytime.StoryTestSupport.sounds;
import static com.torsarex.storytime.StoryTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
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
import com.torsarex.storytime.activities.story.StoryLandingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** J17 to J19: the three readings, each opened from the story landing and saved when finished. */
@RunWith(RobolectricTestRunner.class)
public class ReadToMeActivityTest {

    private ActivityController<StoryLandingActivity> mLanding;

    @Before
    public void setUp() {
        StoryTestSupport.resetApp();
        mLanding = StoryTestSupport.landing();
        sounds();
    }

    private ReadToMeActivity open(int stage) {
        tap(mLanding.get(), stage);
        return StoryTestSupport.open(mLanding.get());
    }

    /** The page on screen. */
    private static View page(ReadToMeActivity activity) {
        ViewPager pager = activity.findViewById(R.id.read_to_me_pager);
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.getArguments().getInt("pageIndex") == pager.getCurrentItem()) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no page on screen");
    }

    private static void next(ReadToMeActivity activity) {
        View page = page(activity);
        View next = page.findViewById(R.id.next_page_button);
        (next != null ? next : page.findViewById(R.id.next_page_button_slide)).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static String slideText(ReadToMeActivity activity) {
        return ((TextView) page(activity).findViewById(R.id.story_page_text)).getText().toString();
    }

    /** The words the view highlights, in turn, until the highlighting ends (2 s at most). */
    private static List<String> highlighted(TextView view) throws InterruptedException {
        List<String> words = new ArrayList<>();
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        for (long end = System.nanoTime() + 2_000_000_000L; System.nanoTime() < end; ) {
            if (looper.isIdle()) {
                Thread.sleep(1);
                continue;
            }
            looper.runOneTask();
            if (!(view.getText() instanceof Spanned)) {
                continue;
            }
            Spanned text = (Spanned) view.getText();
            ForegroundColorSpan[] spans = text.getSpans(0, text.length(), ForegroundColorSpan.class);
            if (spans.length == 0 && !words.isEmpty()) {
                break;
            }
            for (ForegroundColorSpan span : spans) {
                words.add(text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString());
            }
        }
        return words;
    }

    private boolean starredOnReturn(int stage) {
        return StoryTestSupport.starredOnReturn(mLanding, stage);
    }

    @Test
    public void readToMePlaysEachPageHighlightingItsWordsAndSavesWhenFinished() throws InterruptedException {
        ReadToMeActivity activity = open(R.id.story_landing_read_to_me);
        TextView title = page(activity).findViewById(R.id.title_details);
        assertEquals("Greetings and requests", title.getText().toString());
        assertEquals(Collections.singletonList("bobo_read_to_me_intro"), sounds());

        finishSound();
        assertEquals(Collections.singletonList("story_greetings_read_0"), sounds());
        List<String> words = highlighted(title);
        assertFalse(words.isEmpty());
        assertTrue(Arrays.asList("Greetings", "and", "requests").containsAll(words));

        next(activity);
        assertEquals("Bobo knocks on the door. Good morning, Amina!", slideText(activity));
        assertEquals(R.drawable.story_greetings_background_1,
                shadowOf(page(activity).getBackground()).getCreatedFromResId());
        assertEquals(Collections.singletonList("story_greetings_read_1"), sounds());
        assertFalse(highlighted((TextView) page(activity).findViewById(R.id.story_page_text)).isEmpty());
        next(activity);
        next(activity);
        assertEquals(Arrays.asList("story_greetings_read_2", "story_greetings_read_3"), sounds());
        assertFalse(starredOnReturn(R.id.story_landing_read_to_me));

        next(activity);
        assertTrue(activity.isFinishing());
        assertTrue(starredOnReturn(R.id.story_landing_read_to_me));
    }

    @Test
    public void readToMeAgainPlaysTheIntroClipThenEachPageAndSavesWhenFinished() {
        ReadToMeActivity activity = open(R.id.story_landing_read_to_me_again);
        assertEquals(Collections.singletonList("bobo_follow_along_with_finger"), sounds());
        finishSound();
        assertEquals(Collections.singletonList("story_greetings_read_0"), sounds());

        next(activity);
        next(activity);
        next(activity);
        assertEquals("May I have some water, please? Thank you, Amina!", slideText(activity));
        assertEquals(Arrays.asList("story_greetings_read_1", "story_greetings_read_2", "story_greetings_read_3"),
                sounds());
        next(activity);
        assertTrue(activity.isFinishing());
        assertTrue(starredOnReturn(R.id.story_landing_read_to_me_again));
        assertFalse(starredOnReturn(R.id.story_landing_read_to_me));
    }

    @Test
    public void readItMyselfShowsThePagesSilentlyAndSavesWhenFinished() {
        ReadToMeActivity activity = open(R.id.story_landing_read_it_myself);
        next(activity);
        assertEquals("Bobo knocks on the door. Good morning, Amina!", slideText(activity));
        page(activity).findViewById(R.id.previous_page_button).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Greetings and requests",
                ((TextView) page(activity).findViewById(R.id.title_details)).getText().toString());
        for (int i = 0; i < 4; i++) {
            next(activity);
        }
        assertEquals(Collections.emptyList(), sounds());
        assertTrue(activity.isFinishing());
        assertTrue(starredOnReturn(R.id.story_landing_read_it_myself));
        assertEquals(View.VISIBLE, mLanding.get().findViewById(R.id.story_landing_questions).getVisibility());
    }
}
