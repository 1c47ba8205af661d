package com.torsarex.storytime.helpers;

import android.content.Context;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;

import androidx.core.content.ContextCompat;

import com.torsarex.storytime.R;
import com.torsarex.storytime.interfaces.TextHighlighting;

/**
 * Background thread to highlight words so that the audio being
 * played can be followed easily.
 */
public class TextHighlighter extends Thread {

    /** The context needed to resolve UI resources */
    private Context mContext;

    /**
     * The Fragment that handles playing the audio and the one
     * receiving the marked up text and timestamps.
     */
    private TextHighlighting mFragment;

    /** Internal tracker to keep the thread running */
    private boolean isRunning;


    /**
     * Default Constructor.
     * @param context The calling activity's context.
     * @param fragment The fragment that requested the highlighting.
     */
    public TextHighlighter(Context context, TextHighlighting fragment) {
        mContext = context;
        mFragment = fragment;
    }

    @Override
    public void run() {
        super.run();
        isRunning = true;
        String text = mFragment.getText();
        // Words are found by splitting on whitespace, and the loop reads one word per timestamp,
        // so there must be no more timestamps than words.
        String[] words = text.split("\\s+");
        SpannableString str = new SpannableString(text);
        int len = -1;
        double timeStart = getTime();
        double[] timestamps = mFragment.getTimestamps();
        double timeSinceStart = 0.0;
        ForegroundColorSpan fcs = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.audioHighlighting));
        UnderlineSpan spanUnderline = new UnderlineSpan();
        for (int x = 0; x < timestamps.length; x++) {
            // Searching from just past the previous match keeps repeated words from matching the
            // earlier occurrence.
            len = text.indexOf(words[x], (len + 1));
            str.setSpan(fcs, len, len + words[x].length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            str.setSpan(spanUnderline, len, len + words[x].length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            drawText(str);
            // Busy-waits until the elapsed time since start reaches this word's timestamp, so
            // timestamps are cumulative seconds, not per-word durations.
            while (timeSinceStart < timestamps[x]) {
                timeSinceStart = getTime() - timeStart;
            }
        }
        // Removing both spans after the last word leaves the text unmarked.
        str.removeSpan(fcs);
        str.removeSpan(spanUnderline);
        drawText(str);

    }

    @Override
    public void interrupt() {
        super.interrupt();
        // Posted updates already queued check isRunning on the main thread, so text set after
        // interrupting is dropped; the loop in run() does not check it.
        isRunning = false;
    }

    private void drawText(Spannable text) {
        // A copy is posted, since run() goes on moving the spans of text while the main thread
        // shows it.
        final Spannable shown = new SpannableString(text);
        Handler handler = new Handler(mContext.getMainLooper());
        handler.post(new Runnable() {
            public void run() {
                if(isRunning)
                    mFragment.setText(shown);
            }
        });
    }

    private double getTime() {
        // Seconds as a double, measured from an arbitrary origin, so only differences are
        // meaningful.
        return System.nanoTime() / 1000000000.0;
    }
}
