/*
 * Runs the story's spelling game in two phases: readout words are shown whole with the keyboard
 * disabled and their audio played one after another, then exercise words start empty for the child
 * to type. When a readout's audio ends, the next word follows after one second; finishing an
 * exercise moves to the next one, and after the last the letter-tracing chooser opens. Each word's
 * phase is decided by looking it up in the readouts array, and mCurrentWord feeds every override.
 */
package com.torsarex.storytime.activities.games;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.torsarex.storytime.models.games.SpellingGame;
import com.torsarex.storytime.models.games.SpellingGameWord;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.Arrays;

public class SpellingGameActivity extends BaseSpellingGameActivity {

    private SpellingGame mGame;
    private SpellingGameWord mCurrentWord;

    public static Intent newIntent(Context context, String storyFileName) {
        Intent intent = new Intent(context, SpellingGameActivity.class);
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

        mGame = mStory.getGames().getSpelling();

        // The first readout is shown without starting its audio here.
        setCurrentWord(mGame.getReadouts()[0], false);

        setHomeButtonText(mGame.getTitle());
    }

    @Override
    protected boolean isSpellingIntroActivity() {
        return false;
    }

    @Override
    protected boolean shouldShowBoboOnFinishedSpellingWord() {
        return true;
    }

    @Override
    protected String getWord() {
        return mCurrentWord.getWord();
    }

    @Override
    protected String getText() {
        return mCurrentWord.getWord();
    }

    @Override
    protected int getCurrentAudioId() {
        return mCurrentWord.getAudio().getId();
    }

    @Override
    protected void onFinishedPlayingCurrentAudio() {
        // indexOf matches by equals, so for an exercise word this is -1 and the end of its audio
        // is ignored.
        final int readoutsIndex = Arrays.asList(mGame.getReadouts()).indexOf(mCurrentWord);
        if (readoutsIndex == -1) {
            return;
        }

        // Short pause before moving on to the next word.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                onReadoutWordAudioCompleted(readoutsIndex);
            }
        }, 1000);
    }

    @Override
    protected void onFinishedSpellingWord() {
        // With three exercises, index 0 and 1 move to the next word, while index 2 fails the check
        // and opens the chooser.
        int exercisesIndex = Arrays.asList(mGame.getExercises()).indexOf(mCurrentWord);

        if (exercisesIndex < mGame.getExercises().length - 1) {
            setCurrentWord(mGame.getExercises()[exercisesIndex + 1], true);
        } else {
            Intent intent= LetterTracingIntroActivity.newIntent(SpellingGameActivity.this,mStoryFileName);
            startActivity(intent);
        }
    }

    private void setCurrentWord(SpellingGameWord currentWord, boolean startAudio) {
        mCurrentWord = currentWord;

        if (Arrays.asList(mGame.getReadouts()).contains(currentWord)) {
            // The word is a readout word
            setCurrentWordProgress(currentWord.getWord());
            setKeyboardEnabled(false);
        } else {
            // The word is an exercise word
            setCurrentWordProgress("");
            setKeyboardEnabled(true);
        }

        if (startAudio) {
            startCurrentAudio();
        }
    }

    /**
     * With two readouts, index 0 moves to readout 1 and index 1 moves to exercises[0], which
     * starts the exercise phase.
     */
    private void onReadoutWordAudioCompleted(int readoutIndex) {
        if (readoutIndex < mGame.getReadouts().length - 1) {
            setCurrentWord(mGame.getReadouts()[readoutIndex + 1], true);
        } else {
            setCurrentWord(mGame.getExercises()[0], true);
        }
    }
}
