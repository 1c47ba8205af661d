/*
 * Runs one timed question screen, choosing the question by the index the base class holds. When
 * the base class's media player finishes playing, a progress bar fills over ten seconds and then a
 * speech bubble appears. Pausing cancels the fill without showing that bubble. The next button
 * opens a new instance of this screen for the following index. On the last question it instead
 * stops audio, saves the story's questions-complete flag and shows a closing bubble. Dismissing
 * that bubble opens the story landing screen and then the spelling game intro.
 */
package com.torsarex.storytime.activities.questions;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torsarex.storytime.R;
import com.torsarex.storytime.activities.games.SpellingGameIntroActivity;
import com.torsarex.storytime.activities.story.StoryLandingActivity;
import com.torsarex.storytime.fragments.story.SpeechBubbleDialogFragment;
import com.torsarex.storytime.models.questions.TimedQuestion;
import com.torsarex.storytime.utilities.AppProgressManager;
import com.torsarex.storytime.views.TimedQuestionProgressBar;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public class TimedQuestionActivity extends BaseQuestionActivity implements MediaPlayer.OnCompletionListener {
    /**
     * Kept so onPause can cancel the running fill; it stays null until the first timer starts,
     * which stopAnimation checks for.
     */
    private ObjectAnimator mAnimation;

    /**
     * The same value is both the bar's maximum and the fill time in milliseconds, so progress
     * rises one unit per millisecond; after 5000 ms the bar reads 5000 of 10000.
     */
    private static final Integer MAX_PROGRESS = 10000;
    private static final Integer TIME_IN_MILLISECONDS = MAX_PROGRESS;
    private TimedQuestion mTimedQuestion;

    @BindView(R.id.timed_question_progress_bar) TimedQuestionProgressBar mProgressBar;
    @BindView(R.id.question_view_image) ImageView mQuestionImage;

    /**
     * Only the story file name is put here; navigateToNextQuestion also adds an index extra of the
     * current index plus one.
     */
    public static Intent newIntent(Context context, String storyFileName) {
        Intent intent = new Intent(context, TimedQuestionActivity.class);
        intent.putExtra("storyFileName", storyFileName);
        return intent;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Layout and bindings are set up before super.onCreate, while mQuestions and
        // mQuestionIndex are read only after it returns.
        setContentView(R.layout.activity_timed_question);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);

        // An index at or beyond the number of timed questions throws
        // ArrayIndexOutOfBoundsException here.
        mTimedQuestion = mQuestions.getTimed()[mQuestionIndex];
        mHomeButton.setText(mTimedQuestion.getText());
        mQuestionImage.setImageResource(mTimedQuestion.getBackground().getId());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-attached on every resume so the end of the question audio always leads into
        // startTimer.
        mMediaPlayer.setOnCompletionListener(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        stopAnimation();
    }

    @OnClick(R.id.question_nextpage_button)
    public void onNextPageButtonTapped() {
        // Both sides are compared as Integer values; with three timed questions, index 2 finishes
        // the set and indexes 0 and 1 move on.
        if (mQuestionIndex.equals(mQuestions.getTimed().length -1)) {
            stopAudio();
            saveTimedQuestionsProgress();
            onTimedQuestionsComplete();
        } else {
            // Each question is a separate activity started on top of this one, which stays in the
            // back stack.
            navigateToNextQuestion();
        }
    }

    private void saveTimedQuestionsProgress() {
        mStory.getProgress().setQuestionsComplete(true);
        AppProgressManager.getInstance().saveStoryProgress(this, mStory);
    }

    private void navigateToNextQuestion() {
        Intent nextQuestionActivity = new Intent(getApplicationContext(), TimedQuestionActivity.class);
        nextQuestionActivity.putExtra("index", mQuestionIndex + 1);
        nextQuestionActivity.putExtra("storyFileName", mStoryFileName);
        startActivity(nextQuestionActivity);
    }

    private void navigateToGames() {
        Intent homeIntent = StoryLandingActivity.newIntent(this, mStoryFileName);
        // CLEAR_TOP with SINGLE_TOP removes every activity above an existing landing screen in the
        // task, including these question screens, and reuses that instance rather than creating a
        // new one.
        homeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        homeIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(homeIntent);

        // Started right after the landing screen, so the spelling intro sits on top of it.
        Intent gameIntent = SpellingGameIntroActivity.newIntent(this, mStoryFileName);
        startActivity(gameIntent);
    }

    @Override
    protected void startQuestionAudio() {
        Integer audio = mTimedQuestion.getAudio().getId();
        // Ids of -1 or below play nothing, and with no playback there is no completion, so the
        // timer does not start.
        if (audio > -1) {
            startAudio(audio);
        }
    }

    /**
     * Attached only to the closing bubble from onTimedQuestionsComplete; the bubble shown when the
     * timer ends has no dismiss listener.
     */
    private SpeechBubbleDialogFragment.OnDismissListener handleOnTimedQuestionsCompleted =
        new SpeechBubbleDialogFragment.OnDismissListener() {
            @Override
            public void onDismiss() {
                navigateToGames();
            }
        };

    @Override
    public void onCompletion(MediaPlayer mp) {
        startTimer();
    }

    private void startTimer() {
        mProgressBar.setMax(MAX_PROGRESS);
        // The animator drives the bar through its "progress" property, from 0 up to MAX_PROGRESS.
        mAnimation = ObjectAnimator.ofInt (mProgressBar, "progress", 0, MAX_PROGRESS);
        mAnimation.setDuration (TIME_IN_MILLISECONDS);
        mAnimation.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Appears only when the fill runs to its end, since stopAnimation removes this
                // listener before cancelling.
                SpeechBubbleDialogFragment successDialogFragment = SpeechBubbleDialogFragment.newInstance(R.drawable.torsarex_bobo_standing, R.raw.bobo_talk_partner);
                successDialogFragment.show(getFragmentManager(), "SpeechBubbleDialogFragment");
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        mAnimation.start();
    }

    private void stopAnimation() {
        if (mAnimation != null) {
            // Android's cancel also ends the animation; without its listener the end shows no bubble.
            mAnimation.removeAllListeners();
            mAnimation.cancel();
        }
    }

    private void onTimedQuestionsComplete() {
        SpeechBubbleDialogFragment successDialogFragment = SpeechBubbleDialogFragment.newInstance(R.drawable.torsarex_bobo_encouragepoint, R.raw.bobo_games_intro);
        successDialogFragment.setOnDismissListener(handleOnTimedQuestionsCompleted);
        // Uses the same fragment tag as the timer bubble.
        successDialogFragment.show(getFragmentManager(), "SpeechBubbleDialogFragment");
    }
}
