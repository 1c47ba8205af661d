package com.torsarex.storytime.activities.questions;

import static com.torsarex.storytime.StoryTestSupport.finishSound;
import static com.torsarex.storytime.StoryTestSupport.sounds;
import static com.torsarex.storytime.StoryTestSupport.started;
import static com.torsarex.storytime.StoryTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.torsarex.storytime.R;
import com.torsarex.storytime.StoryTestSupport;
import com.torsarex.storytime.activities.story.StoryLandingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

/** J20: the multiple-choice questions, opened from the story landing's questions button. */
@RunWith(RobolectricTestRunner.class)
public class MultipleChoiceQuestionActivityTest {

    private static final int[] CARDS = {R.id.multiple_choice_card_1, R.id.multiple_choice_card_2,
            R.id.multiple_choice_card_3};

    @Before
    public void setUp() {
        StoryTestSupport.resetApp();
        StoryTestSupport.saveStagesDone(3);
    }

    private static String question(MultipleChoiceQuestionActivity activity) {
        return ((TextView) activity.findViewById(R.id.home_button_text_view)).getText().toString();
    }

    private static TextView cardText(MultipleChoiceQuestionActivity activity, int card) {
        return activity.findViewById(CARDS[card]).findViewById(R.id.card_text);
    }

    private static int cardImage(MultipleChoiceQuestionActivity activity, int card) {
        ImageView image = activity.findViewById(CARDS[card]).findViewById(R.id.card_image);
        return shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void rightAnswersLeadThroughTheQuestionsToTheTimedOnesAndWrongOnesAreMarked() {
        StoryLandingActivity landing = StoryTestSupport.landing().get();
        tap(landing, R.id.story_landing_questions);
        MultipleChoiceQuestionActivity first = StoryTestSupport.open(landing);
        sounds();

        assertEquals("Who did Bobo visit?", question(first));
        assertEquals(Arrays.asList("Amina", "A teacher", "A doctor"), Arrays.asList(
                cardText(first, 0).getText().toString(), cardText(first, 1).getText().toString(),
                cardText(first, 2).getText().toString()));
        assertEquals(R.drawable.question_greetings_amina, cardImage(first, 0));
        assertEquals(R.drawable.question_greetings_doctor, cardImage(first, 2));

        tap(first, CARDS[2]);
        assertEquals(ContextCompat.getColor(first, R.color.orange),
                ((ColorDrawable) cardText(first, 2).getBackground()).getColor());
        assertNull(cardText(first, 1).getBackground());
        assertEquals(Collections.singletonList("sound_keyboard_wrong"), sounds());
        finishSound();
        assertNull(started(first));

        tap(first, CARDS[0]);
        assertEquals(Collections.singletonList("sound_correct_answer"), sounds());
        assertNull(started(first));
        finishSound();
        MultipleChoiceQuestionActivity second = StoryTestSupport.open(first);
        assertEquals("What did Bobo ask for?", question(second));
        assertEquals(Collections.singletonList("story_greetings_question_2"), sounds());

        tap(second, CARDS[1]);
        finishSound();
        Intent timed = started(second);
        assertEquals(TimedQuestionActivity.class.getName(), timed.getComponent().getClassName());
        assertEquals(0, timed.getIntExtra("index", 0));
        assertEquals(View.VISIBLE, second.findViewById(CARDS[2]).getVisibility());
    }
}
