/*
 * A ProgressBar whose progress drawable is replaced with the app's progress_bar drawable at
 * construction. Only the XML constructor exists, so it is created by layout inflation.
 */
package com.torsarex.storytime.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import androidx.core.content.res.ResourcesCompat;

import com.torsarex.storytime.R;

public class TimedQuestionProgressBar extends ProgressBar {
    public TimedQuestionProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        drawProgressBar();
    }

    private void drawProgressBar() {
        Drawable progressBar = ResourcesCompat.getDrawable(getResources(),
                R.drawable.progress_bar, null);
        setProgressDrawable(progressBar);
    }
}
