/*
 * Drives the three game screens under Robolectric, mostly reaching each through TestSupport.open
 * from the screen that started it, so the covered screen is paused, stopped and, when finishing,
 * destroyed as on a device. Time moves only when a test advances the main looper: finishSound
 * steps past one sound's fixed length, wait steps whole seconds, and sounds() drains the names of
 * players created since its last call, so each sound check sees only what played since the
 * previous one. The trace helper draws the view to a bitmap, sends synthetic touches and reads
 * back one pixel.
 */
package com.torsarex.storytime.activities.games;

import static com.torsarex.storytime.StoryTestSupport.*;
import static com.torsarex.storytime.TestSupport.show;
import static com.torsarex.storytime.TestSupport.started;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaPlayer;
import android.view.MotionEvent;
import android.view.View;

import com.torsarex.storytime.R;
import com.torsarex.storytime.StoryTestSupport;
import com.torsarex.storytime.TestSupport;
import com.torsarex.storytime.activities.story.StoryLandingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * J22 to J24, each opened as the screen before it opens it: spelling (readouts read before the
 * exercises, letters judged whatever their case, wrong ones disabled until the next right one, the
 * right key hinted after 15 s), letter tracing (the letter indexed, strokes kept on it only), and
 * complete the sentence.
 */
@RunWith(RobolectricTestRunner.class)
public class GameScreensTest {

    /**
     * ARGB colour that trace expects at the middle of a stroke kept on the letter; a stroke off
     * the letter must leave a different colour there.
     */
    private static final int STROKE = 0xFFFACB0B;

    @Before
    public void setUp() {
        StoryTestSupport.resetApp();
        // With 4, the first four stages are saved done and games is not (done > 4 is false), so
        // the games star starts hidden and a test can see it appear.
        StoryTestSupport.saveStagesDone(4);
    }

    /**
     * Blanks show as spaces, so a word not yet typed reads as one space per letter.
     */
    private static String shown(Activity activity) {
        return text(activity, R.id.keyboard_view_text_view);
    }

    /**
     * The keyboard counts as usable only when its overlay is GONE; VISIBLE or INVISIBLE both count
     * as blocked.
     */
    private static boolean keyboardOn(Activity activity) {
        return activity.findViewById(R.id.keyboard_view_keyboard_overlay).getVisibility() == View.GONE;
    }

    /**
     * Advances the main looper clock, running every task posted for that span, such as the intro's
     * timed typing and the hint timer.
     */
    private static void wait(int seconds) {
        ShadowLooper.idleMainLooper(seconds, TimeUnit.SECONDS);
    }

    @Test
    public void spellingIntroTypesItselfThenReadoutsAreReadAndExercisesSpelledUpToLetterTracing() {
        StoryLandingActivity landing = StoryTestSupport.landing().get();
        tap(landing, R.id.story_landing_games);
        // Opens whatever the games button started last, with the landing covered behind it.
        SpellingGameIntroActivity intro = TestSupport.open(landing);
        assertEquals("     ", shown(intro));
        assertFalse(keyboardOn(intro));
        // After 3 s three of the five letters of "spell" are typed; by 7 s all five are, and the
        // narration has played.
        wait(3);
        assertEquals("spe  ", shown(intro));
        wait(4);
        assertEquals("spell", shown(intro));
        assertTrue(sounds().contains("bobo_spelling"));

        SpellingGameActivity game = TestSupport.open(intro);
        assertEquals("Spelling", text(game, R.id.home_button_text_view));
        assertEquals("hello", shown(game));
        assertFalse(keyboardOn(game));
        // Each readout word stays until its sound ends and one more second passes: hello, then
        // please, then the first exercise "hi", shown as two blanks with the keyboard unlocked.
        finishSound();
        wait(1);
        assertEquals("please", shown(game));
        finishSound();
        wait(1);
        assertEquals("  ", shown(game));
        assertTrue(keyboardOn(game));
        assertEquals(Arrays.asList("story_greetings_word_hello", "story_greetings_word_please",
                "story_greetings_word_hi"), sounds());
        // Lets the "hi" readout finish before any key is tapped.
        finishSound();

        type(game, "x");
        // A wrong letter disables its key and plays its letter sound, then the wrong verdict.
        assertFalse(key(game, 'x').isEnabled());
        assertEquals(Arrays.asList("spelling_x", "sound_keyboard_wrong"), sounds());
        type(game, "h");
        // A lowercase tap fills the blank in the word's own case, and a right letter enables the
        // disabled keys again.
        assertEquals("H ", shown(game));
        assertTrue(key(game, 'x').isEnabled());
        // The hint comes at 15 s, not 14: it selects the right key and fills its blank.
        wait(14);
        assertFalse(key(game, 'i').isSelected());
        wait(1);
        assertTrue(key(game, 'i').isSelected());
        assertEquals("Hi", shown(game));

        type(game, "i");
        // Sounds drained since the wrong-letter check: each right letter with its verdict, then
        // the praise once the word is done.
        assertEquals(Arrays.asList("spelling_h", "sound_keyboard_correct", "spelling_i", "sound_keyboard_correct",
                "bobo_well_done"), sounds());
        assertFalse(keyboardOn(game));
        // When the praise ends, the next exercise shows five blanks and reads its word.
        finishSound();
        assertEquals("     ", shown(game));
        assertEquals(Collections.singletonList("story_greetings_word_thank"), sounds());
        finishSound();
        type(game, "thank");
        finishSound();
        // Spelling the last exercise and finishing its sound starts the letter tracing intro.
        assertEquals(LetterTracingIntroActivity.class.getName(), startedScreen(game));
    }


    /**
     * Each call taps a key and opens a new tracing screen over the same intro.
     */
    private static LetterTracingActivity pick(LetterTracingIntroActivity intro, char letter) {
        key(intro, letter).performClick();
        return TestSupport.open(intro);
    }

    private static Bitmap screen(View view) {
        Bitmap drawn = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(drawn));
        return drawn;
    }

    /** On the letter as shown, draws a stroke from (x, top) down to (x, bottom); the colour at its middle. */
    private static int trace(View view, float x, float top, float bottom) {
        // The first draw renders the letter as shown before any touch.
        screen(view);
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, top, 0));
        // Moves every 4 px from top to bottom inclusive, e.g. top 100, bottom 180 gives moves at
        // 100, 104, ..., 180.
        for (float y = top; y <= bottom; y += 4) {
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, bottom, 0));
        return screen(view).getPixel(Math.round(x), Math.round((top + bottom) / 2));
    }

    /**
     * Native graphics make drawing produce real pixels for trace to read.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void letterTracingShowsAndSoundsThePickedLetterAndKeepsStrokesOnIt() {
        LetterTracingIntroActivity intro = show(LetterTracingIntroActivity.newIntent(app(), STORY));
        assertEquals("Choose a letter", shown(intro));
        finishSound();

        LetterTracingActivity tracing = pick(intro, 'l');
        assertEquals(R.drawable.letter_l_picture, picture(tracing, R.id.letter_tracing_image));
        finishSound();
        assertEquals(Arrays.asList("bobo_choose_letter", "spelling_l", "bobo_trace_with_finger"), sounds());

        View letter = tracing.findViewById(R.id.tracing_view);
        // The stroke runs down at 45% of the width, 0.4 widths long around the vertical centre;
        // for a 400 by 600 view, x 180 from y 220 to 380.
        float middle = letter.getWidth() * 0.45f;
        float top = letter.getHeight() / 2f - letter.getWidth() * 0.2f;
        float bottom = letter.getHeight() / 2f + letter.getWidth() * 0.2f;
        assertEquals(STROKE, trace(letter, middle, top, bottom));
        // At a quarter of that x, 45 px for width 400, the stroke is off the letter and is not
        // kept.
        assertNotEquals(STROKE, trace(letter, middle / 4, top, bottom));

        tap(tracing, R.id.letter_tracing_next_button);
        assertEquals(CompleteSentenceGameIntroActivity.class.getName(), startedScreen(tracing));
        // The same intro still picks letters, and 'a' and 'z' each show their own picture.
        assertEquals(R.drawable.letter_a_picture, picture(pick(intro, 'a'), R.id.letter_tracing_image));
        assertEquals(R.drawable.letter_z_picture, picture(pick(intro, 'z'), R.id.letter_tracing_image));
    }

    @Test
    public void completeSentenceIntroTypesItselfThenSpellingTheBlankSavesTheGames() {
        ActivityController<StoryLandingActivity> landing = StoryTestSupport.landing();
        // Opening over the landing controller lets starredOnReturn bring the landing back later.
        CompleteSentenceGameIntroActivity intro = TestSupport.open(landing.get(),
                CompleteSentenceGameIntroActivity.newIntent(app(), STORY));
        assertEquals("Complete the         ", shown(intro));
        // The title finishes typing by 9 s; 2 s more let its narration play.
        ShadowLooper.idleMainLooper(9, TimeUnit.SECONDS);
        assertEquals("Complete the sentence", shown(intro));
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(sounds().contains("bobo_complete_sentence_intro"));

        CompleteSentenceGameActivity game = TestSupport.open(intro);
        assertEquals("May I have some water,       ?", shown(game));
        assertEquals(Collections.singletonList("story_greetings_sentence"), sounds());
        finishSound();
        type(game, "plea");
        assertEquals("May I have some water, plea  ?", shown(game));
        type(game, "se");
        // After the last letter but before its sound ends, the games stage is not yet saved.
        assertFalse(starredOnReturn(landing, R.id.story_landing_games));
        finishSound();
        Intent back = started(game);
        assertEquals(StoryLandingActivity.class.getName(), back.getComponent().getClassName());
        // Finishing returns to the landing with FLAG_ACTIVITY_CLEAR_TOP, and only now is the games
        // star shown.
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(starredOnReturn(landing, R.id.story_landing_games));
    }

    @Test
    public void leavingTheAppDuringTheLastLetterOrTheBubbleStillFinishesTheSentence() {
        ActivityController<CompleteSentenceGameActivity> game = TestSupport.launch(
                CompleteSentenceGameActivity.class, CompleteSentenceGameActivity.newIntent(app(), STORY));
        finishSound();
        type(game.get(), "pleas");
        // The last letter is tapped without letting its sounds finish, so the round trips below
        // land mid-sound.
        key(game.get(), 'e').performClick();
        finishSound();
        // Leaving and returning to the app while the last letter sounds must not stop the
        // sentence: afterwards the keyboard is blocked and, after another round trip, the landing
        // is started.
        game.pause().stop().restart().start().resume();
        finishSound();
        assertFalse(keyboardOn(game.get()));
        game.pause().stop().restart().start().resume();
        finishSound();
        assertEquals(StoryLandingActivity.class.getName(), startedScreen(game.get()));
    }

    @Test
    public void theSpellingIntroReleasesEachLetterSoundItPlays() {
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Collects every player created, letters and narration alike, without draining through
        // sounds().
        ShadowMediaPlayer.setCreateListener((MediaPlayer player, ShadowMediaPlayer shadow) -> players.add(shadow));
        SpellingGameIntroActivity intro = show(SpellingGameIntroActivity.newIntent(app(), STORY));
        wait(7);
        assertEquals("spell", shown(intro));
        List<ShadowMediaPlayer.State> letters = new ArrayList<>();
        for (ShadowMediaPlayer player : players) {
            if (app().getResources().getResourceEntryName(player.getSourceResId()).startsWith("spelling_")) {
                letters.add(player.getState());
            }
        }
        // Exactly five letter sounds, one per letter of "spell", each in END, the state a released
        // player reaches.
        assertEquals(Collections.nCopies(5, ShadowMediaPlayer.State.END), letters);
    }
}
