/*
 * Runs TextHighlighter over a five-word text with four timestamps and records what each setText
 * call receives, as the colour span's range, flagged where the colour or the underline start
 * differ from what is expected. The context's main looper is replaced by a HandlerThread's looper,
 * so posted updates run while the test thread waits in join. The expected run marks the first four
 * words by their character offsets, the second "the" at its own place, and ends with an update
 * that has no marks.
 */
package com.torsarex.storytime.helpers;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;

import androidx.core.content.ContextCompat;

import com.torsarex.storytime.R;
import com.torsarex.storytime.interfaces.TextHighlighting;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The highlighter marks each word in turn, coloured and underlined, and clears the marks at the end. */
@RunWith(RobolectricTestRunner.class)
public class TextHighlighterTest {

    @Test
    public void marksEachWordInTurnRepeatedWordsAtTheirOwnPlaceThenNone() throws InterruptedException {
        HandlerThread ui = new HandlerThread("page");
        ui.start();
        // The page takes the marked text on a looper of its own, as soon as it is posted.
        Context context = new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public Looper getMainLooper() {
                return ui.getLooper();
            }
        };
        int colour = ContextCompat.getColor(context, R.color.audioHighlighting);
        List<String> marks = new ArrayList<>();
        TextHighlighter highlighter = new TextHighlighter(context, new TextHighlighting() {
            @Override
            public String getText() {
                return "the cat saw the dog";
            }

            @Override
            public void setText(Spannable text) {
                ForegroundColorSpan[] colours = text.getSpans(0, text.length(), ForegroundColorSpan.class);
                UnderlineSpan[] lines = text.getSpans(0, text.length(), UnderlineSpan.class);
                // Each update is recorded as "-" when it has no colour span, otherwise as
                // "start-end" with " colour?" or " underline?" appended on a mismatch; any flag
                // makes the final comparison fail.
                marks.add(colours.length == 0 ? "-" : text.getSpanStart(colours[0]) + "-" + text.getSpanEnd(colours[0])
                        + (colours[0].getForegroundColor() == colour ? "" : " colour?")
                        + (text.getSpanStart(lines[0]) == text.getSpanStart(colours[0]) ? "" : " underline?"));
            }

            @Override
            public double[] getTimestamps() {
                // Four timestamps for five words, and the expected list marks only the first four
                // words before the clearing update.
                return new double[] {0.1, 0.2, 0.3, 0.4};
            }
        });

        highlighter.start();
        highlighter.join();
        // quitSafely still runs the messages already posted before the looper stops, and joining
        // the thread makes sure marks is complete before it is compared.
        ui.quitSafely();
        ui.join();

        // For example, the second "the" is expected at 12-15, not at 0-3 where the first one is.
        assertEquals(Arrays.asList("0-3", "4-7", "8-11", "12-15", "-"), marks);
    }
}
