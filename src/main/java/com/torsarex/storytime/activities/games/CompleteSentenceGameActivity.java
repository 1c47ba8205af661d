/*
 * Runs the real complete-the-sentence round. The sentence, the missing word and the prompt clip
 * come from the story's CompleteSentence game, checked with the base class's letter audio and
 * case-insensitive matching. Finishing shows the well-done dialog, then marks the story's games
 * complete, saves progress and returns to the story landing screen.
 */
package com.torsarex.storytime.activities.games;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.torsarex.storytime.activities.story.StoryLandingActivity;
import com.torsarex.storytime.models.games.CompleteSentenceGame;
import com.torsarex.storytime.utilities.AppProgressManager;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import timber.log.Timber;

public class CompleteSentenceGameActivity extends BaseSpellingGameActivity {

    private CompleteSentenceGame mGame;

    public static Intent newIntent(Context context, String storyFileName) {
        Intent intent = new Intent(context, CompleteSentenceGameActivity.class);
        // Passes the story file name under the key "storyFileName", the same key the intro screen
        // uses.
        intent.putExtra("storyFileName", storyFileName);
        return intent;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // mGame is assigned before setCurrentWordProgress below, which reads getWord and getText
        // through it.
        mGame = mStory.getGames().getCompleteSentence();

        setCurrentWordProgress("");
        // The sentence is shown at a fixed size of 26.
        setTextViewTextSize(26f);
        setHomeButtonText(mGame.getTitle());
    }

    @Override
    protected boolean shouldShowBoboOnFinishedSpellingWord() {
        return true;
    }

    @Override
    protected boolean isSpellingIntroActivity() {
        return false;
    }

    @Override
    protected String getWord() {
        return mGame.getWord();
    }

    @Override
    protected String getText() {
        return mGame.getSentence();
    }

    @Override
    protected int getCurrentAudioId() {
        return mGame.getAudio().getId();
    }

    @Override
    protected void onFinishedPlayingCurrentAudio() {
        //Do nothing
    }

    @Override
    protected void onFinishedSpellingWord() {
        Timber.d("finished spelling the word 1");
        // The flag is set and saved before navigating away, so the landing screen is opened after
        // progress is stored.
        mStory.getProgress().setGamesComplete(true);
        AppProgressManager.getInstance().saveStoryProgress(this, mStory);

        Intent intent = StoryLandingActivity.newIntent(this, mStoryFileName);
        // CLEAR_TOP with SINGLE_TOP returns to an existing landing screen and finishes the screens
        // above it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }
}
