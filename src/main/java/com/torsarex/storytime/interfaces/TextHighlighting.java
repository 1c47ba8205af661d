/*
 * Lets TextHighlighter read the text and per-word timestamps, then receive highlighted Spannables.
 */
package com.torsarex.storytime.interfaces;

import android.text.Spannable;

public interface TextHighlighting {
    String getText();
    void setText(Spannable str);
    double[] getTimestamps();
}
