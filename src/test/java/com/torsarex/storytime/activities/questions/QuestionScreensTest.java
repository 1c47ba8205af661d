/*
 * Robolectric tests of the question screens of one story. setUp saves three stages done, which
 * makes the questions stage available on the story landing. In the multiple-choice screens, a tap
 * on a card plays a sound, and finishSound ends it. A wrong card is marked and nothing starts. A
 * right card opens the next question or, on the last question, the timed questions. The timed test
 * pauses the choreographer and moves the clock with pass, so the timer bar and the time-up bubble
 * follow the clock.
 */
package com.torsarex.storytime.activities.questions;

import static com.torsarex.storytime.StoryTestSupport.*;
import static com.torsarex.storytime.TestSupport.started;
import static org.junit.Assert.*;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.torsarex.storytime.R;
import com.torsarex.storytime.StoryTestSupport;
import com.torsarex.storytime.TestSupport;
import com.torsarex.storytime.activities.games.SpellingGameIntroActivity;
import com.torsarex.storytime.activities.story.StoryLandingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

/**
 * J20, J21: the multiple-choice questions, opened from the story landing's questions button, and
 * the timed questions, as the last multiple-choice answer opens them.
 */
@RunWith(RobolectricTestRunner.class)
public class QuestionScreensTest {

    /**
     * Index 0 to 2 of this array is the card number that card and answer take.
     */
    private static final int[] CARDS = {R.id.multiple_choice_card_1, R.id.multiple_choice_card_2,
            R.id.multiple_choice_card_3};

    @Before
    public void setUp() {
        StoryTestSupport.resetApp();
        StoryTestSupport.saveStagesDone(3);
    }

    private static TextView card(MultipleChoiceQuestionActivity activity, int card) {
        // Each card view holds its own card_text, so the lookup goes through the card's id first.
        return activity.findViewById(CARDS[card]).findViewById(R.id.card_text);
    }

    private static String answer(MultipleChoiceQuestionActivity activity, int card) {
        return card(activity, card).getText().toString();
    }

    @Test
    public void rightAnswersLeadThroughTheQuestionsToTheTimedOnesAndWrongOnesAreMarked() {
        StoryLandingActivity landing = StoryTestSupport.landing().get();
        tap(landing, R.id.story_landing_questions);
        MultipleChoiceQuestionActivity first = TestSupport.open(landing);
        assertEquals(Arrays.asList("Who did Bobo visit?", "Amina", "A teacher", "A doctor"), Arrays.asList(
                text(first, R.id.home_button_text_view), answer(first, 0), answer(first, 1), answer(first, 2)));
        assertEquals(R.drawable.question_greetings_amina, picture(first.findViewById(CARDS[0]), R.id.card_image));
        assertEquals(R.drawable.question_greetings_doctor, picture(first.findViewById(CARDS[2]), R.id.card_image));
        // Takes the sounds played so far, so the checks after each tap see only that tap's sound.
        sounds();

        tap(first, CARDS[2]);
        // The wrongly chosen card gets an orange background.
        assertEquals(ContextCompat.getColor(first, R.color.orange),
                ((ColorDrawable) card(first, 2).getBackground()).getColor());
        // Cards that were not tapped keep no background at all.
        assertNull(card(first, 1).getBackground());
        assertEquals(Collections.singletonList("sound_keyboard_wrong"), sounds());
        finishSound();
        // After a wrong answer nothing starts, even once its sound has finished.
        assertNull(started(first));

        tap(first, CARDS[0]);
        assertEquals(Collections.singletonList("sound_correct_answer"), sounds());
        // After a right answer the next screen waits until the answer's sound ends.
        assertNull(started(first));
        finishSound();
        MultipleChoiceQuestionActivity second = TestSupport.open(first);
        assertEquals("What did Bobo ask for?", text(second, R.id.home_button_text_view));
        // The second question plays its own audio when it opens.
        assertEquals(Collections.singletonList("story_greetings_question_2"), sounds());

        // Card 1 is the right answer to the last multiple-choice question, and it leads to the
        // timed questions.
        tap(second, CARDS[1]);
        finishSound();
        assertEquals(TimedQuestionActivity.class.getName(), startedScreen(second));
    }

    private static int progress(Activity activity) {
        // The bar's value grows with elapsed time; after 5000 ms of timing it reads between 4000
        // and 6000.
        return ((ProgressBar) activity.findViewById(R.id.timed_question_progress_bar)).getProgress();
    }

    /** Lets the time pass frame by frame. */
    private static void pass(int millis) {
        // Moves the clock in 20 ms steps so each frame runs. For example, pass(200) is 10 steps,
        // and a length that is not a multiple of 20 rounds up to the next step.
        for (int time = 0; time < millis; time += 20) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
    }

    private static Object bubble(Activity activity) {
        // Runs pending fragment transactions so that a bubble just shown can be found by its tag.
        activity.getFragmentManager().executePendingTransactions();
        return activity.getFragmentManager().findFragmentByTag("SpeechBubbleDialogFragment");
    }

    @Test
    public void eachQuestionTimesTheAnswerAndTheLastSavesAndLeadsToTheGames() {
        // Frames follow the clock, so the timer bar moves as time passes.
        ShadowChoreographer.setPaused(true);
        ActivityController<StoryLandingActivity> landing = StoryTestSupport.landing();
        sounds();
        // The first timed question is opened directly from the landing with the story's intent.
        TimedQuestionActivity first = TestSupport.open(landing.get(), TimedQuestionActivity.newIntent(app(), STORY));
        assertEquals("How do you greet a friend in the morning?", text(first, R.id.home_button_text_view));
        assertEquals(R.drawable.question_greetings_timed_1, picture(first, R.id.question_view_image));
        assertEquals(Collections.singletonList("story_greetings_timed_1"), sounds());
        pass(200);
        // The timer does not run while the question's audio plays: 200 ms later the bar is still
        // at 0.
        assertEquals(0, progress(first));
        finishSound();
        pass(5000);
        // The range leaves room for frame timing around the 5000 ms that passed.
        assertTrue(progress(first) > 4000 && progress(first) < 6000);
        assertNull(started(first));

        // Next before the time is up: the question left behind shows no time-up bubble.
        tap(first, R.id.question_nextpage_button);
        TimedQuestionActivity second = TestSupport.open(first);
        // The question left before its time was up shows no time-up bubble.
        assertNull(bubble(first));
        assertEquals("What do you say when someone gives you something?", text(second, R.id.home_button_text_view));
        assertEquals(Collections.singletonList("story_greetings_timed_2"), sounds());
        finishSound();
        // After the audio ends, there is no bubble at 9900 ms but there is one at 10100 ms, so the
        // time runs out between the two.
        pass(9900);
        assertNull(bubble(second));
        pass(200);
        assertNotNull(bubble(second));
        // The time-up bubble plays its prompt and goes away when that sound ends.
        assertEquals(Collections.singletonList("bobo_talk_partner"), sounds());
        finishSound();
        assertNull(bubble(second));
        // The questions stage is not yet saved while the last question is still open.
        assertFalse(starredOnReturn(landing, R.id.story_landing_questions));
        tap(second, R.id.question_nextpage_button);
        // Next on the last timed question shows a bubble with the games prompt and saves the
        // questions stage before that sound ends.
        assertNotNull(bubble(second));
        assertEquals(Collections.singletonList("bobo_games_intro"), sounds());
        assertTrue(starredOnReturn(landing, R.id.story_landing_questions));
        finishSound();
        // The spelling game intro starts only once the games prompt has finished.
        assertEquals(SpellingGameIntroActivity.class.getName(), startedScreen(second));
    }
}
