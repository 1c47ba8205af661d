/*
 * Builds an on-screen lowercase keyboard entirely in code: three weighted rows of borderless
 * buttons, one character each, kept in order in mButtons. A real tap goes through
 * handleButtonClick, which reports the button's character to the listener set by
 * setButtonOnClickListener. The enable, highlight and reset methods and performClick all find keys
 * by scanning mButtons for the text's first character. performClick also flashes the pressed look
 * for 800 ms and plays a spelling sound.
 */
package com.torsarex.storytime.views;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.torsarex.storytime.R;

import java.util.ArrayList;

public class KeyboardView extends FrameLayout {

    /**
     * Receives the single character of the key; a space never arrives from a touch because the
     * space keys are invisible and take no touches.
     */
    public interface OnClickListener {
        void onClick(char letter);
    }

    /**
     * Null until setButtonOnClickListener is called; handleButtonClick ignores taps while it is
     * null.
     */
    private OnClickListener mButtonClickListener;

    /**
     * All 28 keys in creation order: a to i, j to r, then the third row with a space at each end
     * around s to z.
     */
    private ArrayList<Button> mButtons = new ArrayList<>();

    public KeyboardView(Context context) {
        super(context);
        inflateViews(context);
    }

    public KeyboardView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        inflateViews(context);
    }

    public KeyboardView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        inflateViews(context);
    }

    /**
     * Each entry becomes a button with weight 1, so keys share their row's width equally. The
     * first two rows have 9 keys and the third has 10, where the two space entries act as
     * invisible spacers that push s to z inward.
     */
    private void inflateViews(Context context) {

        LinearLayout firstRowLayout = createLinearLayout(context,
                LinearLayout.HORIZONTAL);
        String[] firstRowLetters = new String[]{"a", "b", "c", "d", "e", "f", "g",
                "h", "i"};
        for (String firstRowLetter : firstRowLetters) {
            Button button = createButton(context, firstRowLetter);
            firstRowLayout.addView(button);

            mButtons.add(button);
        }

        LinearLayout secondRowLayout = createLinearLayout(context,
                LinearLayout.HORIZONTAL);
        String[] secondRowLetters = new String[]{"j", "k", "l", "m", "n", "o", "p",
                "q", "r"};
        for (String secondRowLetter : secondRowLetters) {
            Button button = createButton(context, secondRowLetter);
            secondRowLayout.addView(button);

            mButtons.add(button);
        }

        LinearLayout thirdRowLayout = createLinearLayout(context,
                LinearLayout.HORIZONTAL);
        String[] thirdRowLetters = new String[]{" ", "s", "t", "u", "v", "w", "x",
                "y", "z", " "};
        for (String thirdRowLetter : thirdRowLetters) {
            Button button = createButton(context, thirdRowLetter);
            thirdRowLayout.addView(button);

            mButtons.add(button);
        }

        // The column stacks the rows top to bottom, and each row's weight of 1 lets them share any
        // extra height equally.
        LinearLayout mainLinearLayout = createLinearLayout(context,
                LinearLayout.VERTICAL);
        mainLinearLayout.addView(firstRowLayout);
        mainLinearLayout.addView(secondRowLayout);
        mainLinearLayout.addView(thirdRowLayout);
        addView(mainLinearLayout);
    }

    /**
     * Used for every row and for the outer column: full width, wrapped height, weight 1. The
     * weight has no effect for the column, whose parent is this frame.
     */
    private LinearLayout createLinearLayout(Context context, int orientation) {
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(orientation);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1);
        linearLayout.setLayoutParams(layoutParams);
        return linearLayout;
    }

    private Button createButton(Context context, String text) {
        // The third argument is a style attribute, so the theme's borderlessButtonStyle applies
        // first; the settings below then override background, size, colour and padding.
        Button button = new Button(context, null, R.attr.borderlessButtonStyle);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1);

        // Margins are raw pixels, so the gap between keys does not scale with screen density.
        int margin = 13;
        layoutParams.setMargins(margin, margin, margin, margin);
        button.setLayoutParams(layoutParams);

        button.setBackground(context.getResources().getDrawable(R.drawable.keyboard_button));
        button.setText(text);
        // A lone float here is read as scale-independent pixels.
        button.setTextSize(20);
        button.setTextColor(getResources().getColor(R.color.textBody));
        button.setPadding(0, 0, 0, 0);
        // INVISIBLE rather than GONE, so a space still takes its weighted share of the row.
        button.setVisibility(text.equals(" ") ? View.INVISIBLE
                : View.VISIBLE);
        button.setAllCaps(false);
        // handleButtonClick is a field initialiser, which Java runs before the constructor body
        // calls inflateViews, so it is already set here.
        button.setOnClickListener(handleButtonClick);

        return button;
    }

    private View.OnClickListener handleButtonClick =
            new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mButtonClickListener != null) {
                        // Casting to a button allows .getText()
                        Button button = (Button) view;
                        String buttonText = button.getText().toString();
                        // Every key's text is one character, so charAt(0) is the whole key; a
                        // space key gives ' '.
                        char character = buttonText.charAt(0);
                        mButtonClickListener.onClick(character);
                    }
                }
            };

    /**
     * Simulates the appearance of a user clicking on the button
     */
    private void simulateButtonClick(final Button button) {

        // activates both the click listener and the .onClick() function,
        // so those don't need to be duplicated here
        button.performClick();

        // sets the button to be pressed and immediately invalidates it to make it change color
        button.setPressed(true);
        button.invalidate();

        // this runnable will be called in 800 ms, resetting the button to the default state
        Runnable runnable = new Runnable() {

            @Override
            public void run() {
                // Each call posts its own reset, so after two quick calls on one key the pressed
                // look ends 800 ms after the first.
                button.setPressed(false);
                button.invalidate();
            }
        };

        // this runnable is activated after the previous delay
        button.postDelayed(runnable, 800);
    }

    /**
     * Matches the exact character with no case change and stops at the first match. For ' ', only
     * the leading spacer changes; a character with no key changes nothing.
     */
    public void setCharacterEnabled(char character, boolean enabled) {
        for (Button button : mButtons) {
            String buttonText = button.getText().toString();
            if (buttonText.charAt(0) == character) {
                button.setEnabled(enabled);
                break;
            }
        }
    }

    /**
     * Lowercases the argument first, so 'A' highlights the a key. Selected state is what a
     * state-based background can react to.
     */
    public void setCharacterHighlighted(char character, boolean highlighted) {
        for (Button button : mButtons) {
            String buttonText = button.getText().toString();
            if (buttonText.charAt(0) == Character.toLowerCase(character)) {
                button.setSelected(highlighted);
                // Orange while highlighted, the body colour otherwise, as resetCharacterStates sets.
                button.setTextColor(getResources().getColor(highlighted ? R.color.orange : R.color.textBody));
                break;
            }
        }
    }

    /**
     * Undoes both setters on every key, spacers included: all enabled, none selected, body text
     * colour.
     */
    public void resetCharacterStates() {
        for (Button button : mButtons) {
            // Some of the characters might be disabled
            button.setEnabled(true);

            // Some of the characters might be highlighted
            button.setSelected(false);
            button.setTextColor(getResources().getColor(R.color.textBody));
        }
    }

    /**
     * Passing null stops taps from being reported; performClick still flashes keys and plays
     * sounds.
     */
    public void setButtonOnClickListener(OnClickListener onClickListener) {
        mButtonClickListener = onClickListener;
    }

    /**
     * Finds the correct letter in the keyboard and simulates a click on it
     * @param character The letter that should appear as if it was clicked on
     */
    public void performClick(char character) {
        // The scan does not stop at a match, so a character held by more than one key, such as '
        // ', is clicked and voiced once per key.
        for (Button button : mButtons) {
            String buttonText = button.getText().toString();
            if (buttonText.charAt(0) == character) {
                // Goes through the button's own performClick, so the listener receives this
                // character just as it does for a real tap.
                simulateButtonClick(button);
                // A new player is made per call and releases itself when its sound ends; create
                // can return null if the resource fails to load.
                MediaPlayer mediaPlayer = MediaPlayer.create(getContext(), getSpellingCharacterAudio(character));
                mediaPlayer.setOnCompletionListener(MediaPlayer::release);
                mediaPlayer.start();
            }
        }
    }

    /**
     * Gets the audio file for the specified character
     * @param character The character that will be said
     * @return The resource that can be used to access the audio file
     */
    private int getSpellingCharacterAudio(char character) {
        int characterAudioId = R.raw.sound_correct_answer; // Default for characters without a spelling sound
        // Only lowercase 'a' to 'z' have cases here, so 'A' and ' ' both keep the default set
        // above.
        switch (character) {
            case 'a':
                characterAudioId = R.raw.spelling_a;
                break;
            case 'b':
                characterAudioId = R.raw.spelling_b;
                break;
            case 'c':
                characterAudioId = R.raw.spelling_c;
                break;
            case 'd':
                characterAudioId = R.raw.spelling_d;
                break;
            case 'e':
                characterAudioId = R.raw.spelling_e;
                break;
            case 'f':
                characterAudioId = R.raw.spelling_f;
                break;
            case 'g':
                characterAudioId = R.raw.spelling_g;
                break;
            case 'h':
                characterAudioId = R.raw.spelling_h;
                break;
            case 'i':
                characterAudioId = R.raw.spelling_i;
                break;
            case 'j':
                characterAudioId = R.raw.spelling_j;
                break;
            case 'k':
                characterAudioId = R.raw.spelling_k;
                break;
            case 'l':
                characterAudioId = R.raw.spelling_l;
                break;
            case 'm':
                characterAudioId = R.raw.spelling_m;
                break;
            case 'n':
                characterAudioId = R.raw.spelling_n;
                break;
            case 'o':
                characterAudioId = R.raw.spelling_o;
                break;
            case 'p':
                characterAudioId = R.raw.spelling_p;
                break;
            case 'q':
                characterAudioId = R.raw.spelling_q;
                break;
            case 'r':
                characterAudioId = R.raw.spelling_r;
                break;
            case 's':
                characterAudioId = R.raw.spelling_s;
                break;
            case 't':
                characterAudioId = R.raw.spelling_t;
                break;
            case 'u':
                characterAudioId = R.raw.spelling_u;
                break;
            case 'v':
                characterAudioId = R.raw.spelling_v;
                break;
            case 'w':
                characterAudioId = R.raw.spelling_w;
                break;
            case 'x':
                characterAudioId = R.raw.spelling_x;
                break;
            case 'y':
                characterAudioId = R.raw.spelling_y;
                break;
            case 'z':
                characterAudioId = R.raw.spelling_z;
                break;
        }
        return characterAudioId;
    }
}
