package com.torsarex.storytime.activities.questions;

import static com.torsarex.storytime.StoryTestSupport.finishSound;
import static com.torsarex.storytime.StoryTestSupport.sounds;
import static com.torsarex.storytime.StoryTestSupport.started;
import static com.torsarex.storytime.StoryTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torsarex.storytime.R;
import com.torsarex.storytime.StoryTestSupport;
import com.torsarex.storytime.activities.games.SpellingGameIntroActivity;
import com.torsarex.storytime.activities.story.StoryLandingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

/** J21: the timed questions, as the last multiple-choice answer opens them. */
@RunWith(RobolectricTestRunner.class)
public class TimedQuestionActivityTest {

    @Before
    public void setUp() {
        StoryTestSupport.resetApp();
        StoryTestSupport.saveStagesDone(3);
        // Frames follow the clock, so the timer bar moves as time passes.
        ShadowChoreographer.setPaused(true);
    }

    private static String question(Activity activity) {
        return ((TextView) activity.findViewById(R.id.home_button_text_view)).getText().toString();
    }

    private static int progress(Activity activity) {
        return ((ProgressBar) activity.findViewById(R.id.timed_question_progress_bar)).getProgress();
    }

    /** Lets the time pass frame by frame, as a screen sees it. */
    private static void pass(int millis) {
        for (int time = 0; time < millis; time += 20) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
    }

    private static android.app.DialogFragment bubble(Activity activity) {
        activity.getFragmentManager().executePendingTransactions();
        return (android.app.DialogFragment) activity.getFragmentManager().findFragmentByTag("SpeechBubbleDialogFragment");
    }

    @Test
    public void eachQuestionTimesTheAnswerAndTheLastSavesAndLeadsToTheGames() {
        ActivityController<StoryLandingActivity> landing = StoryTestSupport.landing();
        sounds();
        TimedQuestionActivity first = Robolectric.buildActivity(TimedQuestionActivity.class,
                TimedQuestionActivity.newIntent(RuntimeEnvironment.getApplication(), "story_greetings")).setup().get();
        assertEquals(Collections.singletonList("story_greetings_timed_1"), sounds());

        assertEquals("How do you greet a friend in the morning?", question(first));
        assertEquals(R.drawable.question_greetings_timed_1, shadowOf(
                ((ImageView) first.findViewById(R.id.question_view_image)).getDrawable()).getCreatedFromResId());
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertEquals(0, progress(first));
        finishSound();
        pass(5000);
        assertTrue(progress(first) > 4000 && progress(first) < 6000);
        assertNull(bubble(first));
        pass(5100);
        assertEquals(10000, progress(first));
        assertNotNull(bubble(first));
        assertEquals(Collections.singletonList("bobo_talk_partner"), sounds());
        finishSound();
        assertNull(started(first));

        tap(first, R.id.question_nextpage_button);
        TimedQuestionActivity second = StoryTestSupport.open(first);
        assertEquals("What do you say when someone gives you something?", question(second));
        assertEquals(Collections.singletonList("story_greetings_timed_2"), sounds());
        assertFalse(StoryTestSupport.starredOnReturn(landing, R.id.story_landing_questions));

        tap(second, R.id.question_nextpage_button);
        assertNotNull(bubble(second));
        assertEquals(Collections.singletonList("bobo_games_intro"), sounds());
        assertTrue(StoryTestSupport.starredOnReturn(landing, R.id.story_landing_questions));
        finishSound();
        assertEquals(SpellingGameIntroActivity.class.getName(), started(second).getComponent().getClassName());
    }
}
