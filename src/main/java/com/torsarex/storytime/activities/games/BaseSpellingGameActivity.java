/*
 * Runs a spell-the-word game on top of the keyboard screen. A subclass supplies a sentence
 * (getText) and a word inside it (getWord), and the player fills the word in one letter at a time.
 * Keyboard clicks flow through handleKeyboardButtonClick: in normal mode the chosen letter's audio
 * plays first and its completion decides right or wrong, while intro mode judges the click at
 * once. Correct letters extend mCurrentWordProgress, which redraws the sentence and restarts a
 * 15-second hint timer; once the word is full the keyboard is locked and onFinishedSpellingWord
 * runs after a dialog or a short delay.
 */
package com.torsarex.storytime.activities.games;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.OnClick;

import com.torsarex.storytime.R;
import com.torsarex.storytime.fragments.story.SpeechBubbleDialogFragment;
import com.torsarex.storytime.helpers.MonospacedUnderlinedSpan;
import com.torsarex.storytime.views.KeyboardView;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public abstract class BaseSpellingGameActivity extends BaseKeyboardActivity {

    /**
     * Carries the hint timer and the delayed finish; onDestroy clears both so neither runs on a
     * destroyed screen.
     */
    private Handler mHandler = new Handler();
    /**
     * The letters spelled so far; its length is the index of the next letter to spell.
     */
    private String mCurrentWordProgress;
    /**
     * Read by setTextViewTextSpannable when it builds the underline span, so it must be set before
     * the redraw it should affect.
     */
    private boolean mIsShowingCharacterHint;

    protected abstract boolean isSpellingIntroActivity();

    protected abstract boolean shouldShowBoboOnFinishedSpellingWord();

    protected abstract String getText();

    /**
     * Returning -1 means there is no prompt clip, and startCurrentAudio then plays nothing.
     */
    protected abstract int getCurrentAudioId();

    protected abstract void onFinishedSpellingWord();

    protected abstract void onFinishedPlayingCurrentAudio();


    private MediaPlayer.OnCompletionListener handleCurrentAudioFinished = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            onFinishedPlayingCurrentAudio();
        }
    };

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mKeyboardView.setButtonOnClickListener(handleKeyboardButtonClick);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A clip paused by onPause plays on, so its completion still fires; otherwise the prompt
        // starts again.
        if (mMediaPlayer != null) {
            mMediaPlayer.start();
        } else {
            startCurrentAudio();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // A playing clip is paused and any other released, so no completion callback fires while
        // the screen is hidden.
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
        } else {
            stopMediaPlayerAudio();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopMediaPlayerAudio();
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Lets the letter-audio listener report which character was picked; the one-argument
     * MediaPlayer callback forwards to the two-argument form with getCharacter().
     */
    private interface OnCompletionListener extends MediaPlayer.OnCompletionListener {
        char getCharacter();

        void onCompletion(MediaPlayer mediaPlayer, char character);
    }

    private MediaPlayer.OnCompletionListener handleCorrectCharacterAudioFinished = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            // Only the sound after the final letter ends the round; earlier correct sounds just
            // hand control back to the player.
            if (isWordFinished()) {

                // Locking the keyboard here stops further clicks while the dialog or the delay
                // runs.
                setKeyboardEnabled(false);

                if(shouldShowBoboOnFinishedSpellingWord()) {
                    // The dialog is given a well-done string, image and clip, and its dismissal,
                    // not a timer, triggers onFinishedSpellingWord.
                    SpeechBubbleDialogFragment speechBubbleDialogFragment = SpeechBubbleDialogFragment.newInstance(R.string.well_done, R.drawable.torsarex_bobo_superpumped, R.raw.bobo_well_done);
                    speechBubbleDialogFragment.setOnDismissListener(handleCompletedWordAudioFinished);
                    speechBubbleDialogFragment.show(getFragmentManager(), "SpeechBubbleDialogFragment");
                }else{
                    // Without the dialog, the finished word stays on screen for 1250 ms before the
                    // subclass moves on.
                    mHandler.postDelayed(finishedSpellingWord, 1250);
                }

            }
        }
    };

    private SpeechBubbleDialogFragment.OnDismissListener handleCompletedWordAudioFinished = new SpeechBubbleDialogFragment.OnDismissListener() {
        @Override
        public void onDismiss() {
            onFinishedSpellingWord();
        }
    };

    /**
     * Set on each normal-mode click and read when that click's letter audio finishes; the
     * playing-clip guard in handleKeyboardButtonClick keeps it from changing mid-clip.
     */
    private char selectedCharacter;

    private OnCompletionListener handleCharacterSpellingAudioFinished = new OnCompletionListener() {

        @Override
        public char getCharacter() {
            return selectedCharacter;
        }


        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            onCompletion(mediaPlayer, getCharacter());
        }

        @Override
        public void onCompletion(MediaPlayer mediaPlayer, char selectedCharacter) {

            // Case is ignored here. If the expected letter is uppercase, that letter is appended,
            // so for "Sam" a tapped 's' still yields "S". Otherwise the tapped character is
            // appended.
            if (Character.toLowerCase(selectedCharacter) == Character.toLowerCase(getCorrectCharacter())) {
                if (Character.isUpperCase(getCorrectCharacter())) {
                    handleCorrectCharacter(getCorrectCharacter());
                } else {
                    handleCorrectCharacter(selectedCharacter);
                }
            } else {
                handleIncorrectCharacter(selectedCharacter);
            }
        }
    };


    private KeyboardView.OnClickListener handleKeyboardButtonClick = new KeyboardView.OnClickListener() {
        @Override
        public void onClick(char character) {
            // Taps while any clip plays are ignored, so letter, feedback and prompt sounds never
            // overlap and the pending comparison keeps its character.
            if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
                return;
            }
            if (isSpellingIntroActivity()) {
                // Intro mode compares exactly, case included, and skips the per-letter audio.
                if (character == getCorrectCharacter()) {
                    handleCorrectCharacter(character);
                } else {
                    handleIncorrectCharacter(character);
                }
            } else {
                selectedCharacter = character;
                Log.i("Spelling", "@selectedCharacter " + selectedCharacter);

                // The verdict waits for this clip to end, in handleCharacterSpellingAudioFinished.
                startMediaPlayerAudio(getSpellingCharacterAudio(selectedCharacter), handleCharacterSpellingAudioFinished);


            }
        }
    };

    private Runnable showCorrectCharacterHintRunnable = new Runnable() {
        @Override
        public void run() {
            // Runs after 15 seconds without progress: the expected key is highlighted and the next
            // letter is drawn into the word.
            mKeyboardView.setCharacterHighlighted(getCorrectCharacter(), true);

            setIsShowingCharacterHint(true);
        }
    };

    private Runnable finishedSpellingWord = new Runnable() {
        @Override
        public void run() {
            onFinishedSpellingWord();
        }
    };

    protected boolean isWordFinished() {
        // Equal lengths mean every letter is in; getCorrectCharacter must not be called once this
        // is true, since charAt would index past the end.
        return getWord().length() == mCurrentWordProgress.length();
    }

    protected char getCorrectCharacter() {
        // The next letter sits at the index equal to the progress length: with word "sentence" and
        // progress "sen", index 3 gives 't'.
        int indexOfCharacterToGuess = mCurrentWordProgress.length();
        char correctCharacter = getWord().charAt(indexOfCharacterToGuess);

        return correctCharacter;
    }

    protected boolean setCurrentWordProgress(String text) {
        mCurrentWordProgress = text;

        //Reset hint animation
        mHandler.removeCallbacks(showCorrectCharacterHintRunnable);

        // A completed word gets no new timer, so the hint cannot appear after the last letter.
        boolean isCompletedTextSpannable = setTextViewTextSpannable(text);
        if (!isCompletedTextSpannable) {
            mHandler.postDelayed(showCorrectCharacterHintRunnable, 15 * 1000);
        }
        return isCompletedTextSpannable;
    }

    private boolean setTextViewTextSpannable(String text) {

        // Pads the progress with spaces to the word's length so the underlined slot keeps its
        // width. For "Complete the sentence" with progress "sen", five spaces give "Complete the
        // sen     ", and the span covers 13 to 21.
        int widthToPad = getWord().length() - text.length();
        if (widthToPad != 0) {
            for (int i = 0; i < widthToPad; i++) {
                text += " ";
            }
        }

        // replace swaps every occurrence of the word, but the span is placed only on the first
        // one, found by indexOf.
        text = getText().replace(getWord(), text);

        int start = getText().indexOf(getWord());
        int end = start + getWord().length();

        Spannable spannable = new SpannableString(text);
        spannable.setSpan(new MonospacedUnderlinedSpan(this, mIsShowingCharacterHint), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        mTextView.setText(spannable, TextView.BufferType.SPANNABLE);

        // True only when no padding was needed, that is, when the progress is as long as the word.
        return widthToPad == 0;
    }

    private void setIsShowingCharacterHint(boolean isShowingCharacterHint) {
        mIsShowingCharacterHint = isShowingCharacterHint;
        if (isShowingCharacterHint) {
            // Draws the expected letter into the next slot without changing mCurrentWordProgress,
            // so the next real letter still lands at the same index.
            setTextViewTextSpannable(mCurrentWordProgress + getCorrectCharacter());
        }
    }

    protected void setKeyboardEnabled(boolean isEnabled) {
        // The keyboard is disabled by showing an overlay view; hiding it with GONE enables the
        // keyboard again.
        mKeyboardViewOverlay.setVisibility(isEnabled ? View.GONE : View.VISIBLE);
    }

    protected void performKeyboardClick(char character) {
        mKeyboardView.performClick(character);
    }

    protected void startCurrentAudio() {
        if (getCurrentAudioId() != -1) {
            startMediaPlayerAudio(getCurrentAudioId(), handleCurrentAudioFinished);
        }
    }

    private void handleCorrectCharacter(char character) {
        mKeyboardView.resetCharacterStates();

        // Clearing the flag first makes the redraw inside setCurrentWordProgress drop the hint
        // styling.
        setIsShowingCharacterHint(false);
        setCurrentWordProgress(mCurrentWordProgress + character);

        startMediaPlayerAudio(R.raw.sound_keyboard_correct, handleCorrectCharacterAudioFinished);
    }

    private void handleIncorrectCharacter(char character) {
        // The lowercase form of the wrong letter is disabled; handleCorrectCharacter calls
        // resetCharacterStates before advancing to the next letter.
        mKeyboardView.setCharacterEnabled(Character.toLowerCase(character), false);

        // No completion listener is passed, so a wrong answer has no follow-up step after its
        // sound.
        startMediaPlayerAudio(R.raw.sound_keyboard_wrong, null);
    }

    @OnClick(R.id.keyboard_view_audio_button)
    void onAudioButtonClicked() {
        startCurrentAudio();
    }

    private int getSpellingCharacterAudio(char character) {
        // Characters outside 'a' to 'z', uppercase ones included, fall back to this clip.
        int rawResourceId = R.raw.sound_correct_answer; //Default audio

        switch (character) {
            case 'a':
                rawResourceId = R.raw.spelling_a;
                break;

            case 'b':
                rawResourceId = R.raw.spelling_b;
                break;

            case 'c':
                rawResourceId = R.raw.spelling_c;
                break;

            case 'd':
                rawResourceId = R.raw.spelling_d;
                break;

            case 'e':
                rawResourceId = R.raw.spelling_e;
                break;

            case 'f':
                rawResourceId = R.raw.spelling_f;
                break;

            case 'g':
                rawResourceId = R.raw.spelling_g;
                break;

            case 'h':
                rawResourceId = R.raw.spelling_h;
                break;

            case 'i':
                rawResourceId = R.raw.spelling_i;
                break;

            case 'j':
                rawResourceId = R.raw.spelling_j;
                break;

            case 'k':
                rawResourceId = R.raw.spelling_k;
                break;

            case 'l':
                rawResourceId = R.raw.spelling_l;
                break;

            case 'm':
                rawResourceId = R.raw.spelling_m;
                break;

            case 'n':
                rawResourceId = R.raw.spelling_n;
                break;

            case 'o':
                rawResourceId = R.raw.spelling_o;
                break;

            case 'p':
                rawResourceId = R.raw.spelling_p;
                break;

            case 'q':
                rawResourceId = R.raw.spelling_q;
                break;

            case 'r':
                rawResourceId = R.raw.spelling_r;
                break;

            case 's':
                rawResourceId = R.raw.spelling_s;
                break;

            case 't':
                rawResourceId = R.raw.spelling_t;
                break;

            case 'u':
                rawResourceId = R.raw.spelling_u;
                break;

            case 'v':
                return R.raw.spelling_v;

            case 'w':
                rawResourceId = R.raw.spelling_w;
                break;

            case 'x':
                rawResourceId = R.raw.spelling_x;
                break;

            case 'y':
                rawResourceId = R.raw.spelling_y;
                break;

            case 'z':
                rawResourceId = R.raw.spelling_z;
                break;
        }

        return rawResourceId;

    }

    protected abstract String getWord();
}
