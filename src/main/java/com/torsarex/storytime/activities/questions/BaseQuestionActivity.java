/*
 * Base of the question screens. Each screen shows one question of the story's question set,
 * picked by the "index" extra (0 when absent). The subclass inflates its layout and binds it before
 * calling super.onCreate, so mHomeButton is bound by the time this class runs. The question audio
 * starts on every resume through startQuestionAudio and stops on pause. The home button returns to
 * the story landing screen and closes the question screens above it.
 */
package com.torsarex.storytime.activities.questions;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.OnClick;

import com.torsarex.storytime.R;
import com.torsarex.storytime.activities.common.BaseStoryActivity;
import com.torsarex.storytime.activities.story.StoryLandingActivity;
import com.torsarex.storytime.models.questions.Questions;
import com.torsarex.storytime.views.HomeButton;

public abstract class BaseQuestionActivity extends BaseStoryActivity {

    /**
     * Extra key for the position of the question within its array.
     */
    protected static final String EXTRA_INDEX = "index";

    @BindView(R.id.question_home_button)
    HomeButton mHomeButton;

    protected Questions mQuestions;

    protected Integer mQuestionIndex;

    /**
     * The player of the clip now playing, or null when none is loaded; startAudio replaces it and
     * stopAudio releases it.
     */
    protected MediaPlayer mMediaPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mQuestions = mStory.getQuestions();
        mQuestionIndex = getIntent().getIntExtra(EXTRA_INDEX, 0);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, so the question is read again when the screen returns to the front.
        startQuestionAudio();
    }

    @Override
    protected void onPause() {
        super.onPause();

        stopAudio();
    }

    /**
     * Plays the question's own audio, if it has any.
     */
    protected abstract void startQuestionAudio();

    protected void startAudio(Integer audioId) {
        // Only one player is held: the clip playing now is cut off by the new one.
        stopAudio();

        mMediaPlayer = MediaPlayer.create(this, audioId);
        mMediaPlayer.start();
    }

    protected void stopAudio() {
        if (mMediaPlayer != null) {
            mMediaPlayer.reset();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    @OnClick(R.id.question_home_button)
    public void onHomeButtonClicked() {
        // SINGLE_TOP with CLEAR_TOP returns to the existing landing screen and closes every
        // question screen above it, rather than stacking a new copy.
        Intent intent = new Intent(BaseQuestionActivity.this, StoryLandingActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }
}
