/*
 * Shows one multiple-choice question per activity instance: the question text on the home button,
 * its audio on every resume, and each answer's picture and text on a card. Cards beyond the number
 * of answers are GONE. A right answer plays the correct-answer sound and, when it ends, opens the
 * next question as a new instance of this activity, or the timed questions after the last one. A
 * wrong answer marks its card and plays the wrong-answer sound.
 */
package com.torsarex.storytime.activities.questions;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;

import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torsarex.storytime.R;
import com.torsarex.storytime.models.questions.MultipleChoiceAnswer;
import com.torsarex.storytime.models.questions.MultipleChoiceQuestion;
import com.torsarex.storytime.views.MultipleChoiceCard;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.List;

public class MultipleChoiceQuestionActivity extends BaseQuestionActivity {

    private MultipleChoiceQuestion mQuestion;

    /**
     * The order of these ids fixes the list order, so card i shows getAnswers()[i].
     */
    @BindViews({R.id.multiple_choice_card_1, R.id.multiple_choice_card_2,
        R.id.multiple_choice_card_3})
    List<MultipleChoiceCard> mAnswerCards;

    public static Intent newIntent(Context context, String storyFileName) {
        Intent intent = new Intent(context, MultipleChoiceQuestionActivity.class);
        intent.putExtra("storyFileName", storyFileName);
        return intent;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is inflated and bound before the base onCreate runs, as the base class
        // expects.
        setContentView(R.layout.activity_multiple_choice_question);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);

        // Throws if the passed index is not within the multiple-choice array.
        mQuestion = mQuestions.getMultipleChoice()[mQuestionIndex];
        mHomeButton.setText(mQuestion.getText());
        setupAnswerCards();
    }

    @Override
    protected void startQuestionAudio() {
        startAudio(mQuestion.getAudio().getId());
    }

    @OnClick({R.id.multiple_choice_card_1, R.id.multiple_choice_card_2,
        R.id.multiple_choice_card_3})
    public void onAnswerCardClicked(MultipleChoiceCard card) {
        // Cards beyond the answer count are GONE and cannot be clicked, so this index stays within
        // getAnswers().
        int index = mAnswerCards.indexOf(card);
        MultipleChoiceAnswer answer = mQuestion.getAnswers()[index];

        if (answer.isCorrect()) {
            startAudio(R.raw.sound_correct_answer);
            // The next screen opens only when the sound has ended; pausing first releases the
            // player, and then nothing opens.
            mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    navigateToNextQuestion();
                }
            });
        } else {
            card.setBackgroundColor(ContextCompat.getColor(this, R.color.orange));
            startAudio(R.raw.sound_keyboard_wrong);
        }
    }

    private void setupAnswerCards() {
        MultipleChoiceAnswer[] answers = mQuestion.getAnswers();

        // For example, with two answers cards 0 and 1 are filled and card 2 is set to GONE.
        for (int i = 0; i < mAnswerCards.size(); i++) {
            MultipleChoiceCard card = mAnswerCards.get(i);
            if (i < answers.length) {
                card.setImageResource(answers[i].getImage().getId());
                card.setText(answers[i].getText());
                card.setVisibility(View.VISIBLE);
            } else {
                card.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The current activity is not finished, so every question stays on the back stack.
     */
    private void navigateToNextQuestion() {
        if (mQuestionIndex < mQuestions.getMultipleChoice().length - 1) {
            Intent intent = newIntent(this, mStoryFileName);
            intent.putExtra(EXTRA_INDEX, mQuestionIndex + 1);
            startActivity(intent);
        } else {
            // The timed questions start at their first question, index 0.
            startActivity(TimedQuestionActivity.newIntent(this, mStoryFileName));
        }
    }
}
