/*
 * Hub screen for one story: a starred button for each stage, a Bobo image and a spoken prompt, all
 * chosen from the story's progress. onCreate binds the views, sets stars, visibility and the
 * image, and plays the prompt for the furthest stage reached. onRestart calls loadStoryFromJSON
 * and refreshes the view, so stages finished in the screens opened from here show up on return,
 * but the prompt is not replayed. onPause releases the player. Home and back go to
 * LandscapeActivity or ThemeActivity with SINGLE_TOP and CLEAR_TOP instead of finishing this
 * screen.
 */
package com.torsarex.storytime.activities.story;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torsarex.storytime.R;
import com.torsarex.storytime.activities.common.BaseStoryActivity;
import com.torsarex.storytime.activities.games.SpellingGameIntroActivity;
import com.torsarex.storytime.activities.landscape.LandscapeActivity;
import com.torsarex.storytime.activities.questions.MultipleChoiceQuestionActivity;
import com.torsarex.storytime.activities.readtome.ReadToMeActivity;
import com.torsarex.storytime.activities.theme.ThemeActivity;
import com.torsarex.storytime.models.common.StoryProgress;
import com.torsarex.storytime.views.StarredButton;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

/**
 * This is where the child enters into the journey of one story.
 * The child starts the journey by playing 'read to me'.
 * The 'read to me again' option repeats the previous narrative.
 * Once 'read it myself' is complete, answering questions and playing games become available.
 */
public class StoryLandingActivity extends BaseStoryActivity {

    /**
     * The prompt player, or null when none is loaded. It is cleared when playback completes, on
     * pause, and before a new prompt starts.
     */
    private MediaPlayer mMediaPlayer;

    @BindView(R.id.story_landing_bobo_image_view)
    ImageView mBoboImageView;

    @BindView(R.id.story_landing_read_to_me)
    StarredButton mReadToMeButton;
    
    @BindView(R.id.story_landing_read_to_me_again)
    StarredButton mReadToMeAgainButton;

    @BindView(R.id.story_landing_read_it_myself)
    StarredButton mReadItMyselfButton;
    
    @BindView(R.id.story_landing_questions)
    StarredButton mQuestionsButton;
    
    @BindView(R.id.story_landing_games)
    StarredButton mGamesButton;

    public static Intent newIntent(Context context, String storyFileName) {
        Intent intent = new Intent(context, StoryLandingActivity.class);
        intent.putExtra("storyFileName", storyFileName);
        return intent;
    }
    
    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the context with ViewPump so that view inflation here passes through its
        // interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_story_landing);

        ButterKnife.bind(this);

        // Runs after binding because it writes to every bound view.
        updateViewForProgress();
        // The prompt is played only here, so a return through onRestart updates the stars
        // silently.
        getStartAudio();
    }

    @Override
    protected void onRestart() {
        super.onRestart();

        // Loading must come first so updateViewForProgress reads the progress as it stands after
        // the screen just left.
        loadStoryFromJSON();
        updateViewForProgress();
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Stops the prompt when another screen covers this one.
        resetMediaPlayerIfNeeded();
    }
    
    @OnClick(R.id.story_landing_home_button)
    public void onHomeButtonClicked(){
        // With CLEAR_TOP, the screens above an existing LandscapeActivity in the task are
        // finished, this one included; SINGLE_TOP lets that instance receive the intent instead of
        // being created again.
        startActivity(new Intent(this, LandscapeActivity.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }

    @Override
    public void onBackPressed() {
        // Back skips any screen below this one, such as StoryIntroActivity, and returns to
        // ThemeActivity with the same flags as the home button.
        startActivity(new Intent(this, ThemeActivity.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }
    
    @OnClick(R.id.story_landing_read_to_me)
    public void onReadToMeClicked() {
        // Navigate to ReadToMeActivity (in reading mode READ_TO_ME)
        Intent intent = ReadToMeActivity.newIntent(this, mStoryFileName, ReadToMeActivity.READ_TO_ME.intValue());
        startActivity(intent);
    }
    
    @OnClick(R.id.story_landing_read_to_me_again)
    public void onReadToMeAgainClicked() {
        // Navigate to ReadToMeActivity (in reading mode READ_TO_ME_AGAIN)
        Intent intent = ReadToMeActivity.newIntent(this, mStoryFileName, ReadToMeActivity.READ_TO_ME_AGAIN.intValue());
        startActivity(intent);
    }
    
    @OnClick(R.id.story_landing_read_it_myself)
    public void onReadItMyselfClicked() {
        // Navigate to ReadToMeActivity (in reading mode READ_IT_MYSELF)
        Intent intent = ReadToMeActivity.newIntent(this, mStoryFileName, ReadToMeActivity.READ_IT_MYSELF.intValue());
        startActivity(intent);
    }
    
    @OnClick(R.id.story_landing_questions)
    public void onQuestionsClicked() {
        // Navigate to MultipleChoiceQuestionActivity
        Intent intent = MultipleChoiceQuestionActivity.newIntent(this, mStoryFileName);
        startActivity(intent);
    }
    
    @OnClick(R.id.story_landing_games)
    public void onGamesClicked() {
        // Navigate to SpellingGameIntroActivity
        Intent intent = SpellingGameIntroActivity.newIntent(this, mStoryFileName);
        startActivity(intent);
    }

    /**
     * Updates buttons and image based on story progress
     */
    private void updateViewForProgress() {
        // Progress is read fresh on every call, so it matches whatever mStory holds after
        // onRestart reloads it.
        StoryProgress storyProgress = mStory.getProgress();
        
        // Update the view for "Read to me" and "Read to me again"
        mReadToMeButton.setIsStarred(storyProgress.isReadToMeComplete());
        mReadToMeAgainButton.setIsStarred(storyProgress.isReadToMeAgainComplete());
        
        // Update the view for "Read it myself"
        mReadItMyselfButton.setIsStarred(storyProgress.isReadItMyselfComplete());
        
        // Questions and games use GONE until read it myself is done, so they take no space and
        // cannot be tapped before then.
        boolean isReadItMyselfComplete = storyProgress.isReadItMyselfComplete();
        
        // Update the view for "Questions"
        mQuestionsButton.setVisibility(isReadItMyselfComplete ? View.VISIBLE : View.GONE);
        mQuestionsButton.setIsStarred(storyProgress.isQuestionsComplete());
        
        // Update the view for "Games"
        mGamesButton.setVisibility(isReadItMyselfComplete ? View.VISIBLE : View.GONE);
        mGamesButton.setIsStarred(storyProgress.isGamesComplete());

        // Update bobo imageView
        if (storyProgress.isComplete()) {
            // Congratulating bobo graduating
            mBoboImageView.setImageResource(R.drawable.torsarex_bobo_graduating);
        } else if (storyProgress.isReadItMyselfComplete()) {
            // Congratulating bobo celebrating
            mBoboImageView.setImageResource(R.drawable.torsarex_bobo_celebrating);
        } else {
            // Encouraging bobo enthusing / pointing
            mBoboImageView.setImageResource(R.drawable.torsarex_bobo_encouragepoint);
        }
    }
    
    /**
     * Stops and releases the MediaPlayer, if any
     */
    private void resetMediaPlayerIfNeeded() {
        // Called from onPause, from the completion listener and before a new prompt; the null
        // check lets it run when no player exists.
        if (mMediaPlayer != null) {
            mMediaPlayer.reset();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }
    
    /**
     * Load start audio for appropriate story progress
     */
    private void getStartAudio() {
        // Reset MediaPlayer
        resetMediaPlayerIfNeeded();

        // All five flags are read before choosing, and the chain below tests the latest stage
        // first.
        boolean readToMeComplete = mStory.getProgress().isReadToMeComplete();
        boolean readToMeAgainComplete = mStory.getProgress().isReadToMeAgainComplete();
        boolean readItMyselfComplete = mStory.getProgress().isReadItMyselfComplete();
        boolean questionsComplete = mStory.getProgress().isQuestionsComplete();
        boolean gamesComplete = mStory.getProgress().isGamesComplete();
        // Only the first true branch is taken. For example, with read to me and read to me again
        // done but read it myself not done, the read myself intro plays; once games are done, the
        // congratulations prompt plays whatever else is set.
        if (gamesComplete) {
            mMediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.bobo_congratulations);
        } else if (questionsComplete) {
            mMediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.bobo_games_intro);
        } else if (readItMyselfComplete) {
            mMediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.bobo_questions_intro);
        } else if (readToMeAgainComplete) {
            mMediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.bobo_read_myself_intro);
        } else if (readToMeComplete) {
            mMediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.bobo_read_to_me_again_intro);
        } else {
            mMediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.bobo_ready_begin);
        }
        
        // Releasing on completion frees the player as soon as the prompt ends, so onPause later
        // finds null and does nothing.
        mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                resetMediaPlayerIfNeeded();
            }
        });
        
        // Playback starts at once; no later call of getStartAudio is made while this screen lives.
        mMediaPlayer.start();
    }
}
