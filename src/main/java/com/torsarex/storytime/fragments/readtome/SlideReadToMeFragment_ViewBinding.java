/*
 * Wires SlideReadToMeFragment's background layout, page text view and its next and previous
 * buttons to views in a given layout, and removes that wiring on unbind. Each id lookup throws if
 * the view is absent or has another type. Each button gets a debouncing listener that calls the
 * fragment's navigateToNextPage or navigateToPreviousPage.
 */
package com.torsarex.storytime.fragments.readtome;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsarex.storytime.R;

public class SlideReadToMeFragment_ViewBinding implements Unbinder {
    private SlideReadToMeFragment target;

    /**
     * Held so that unbind can detach this button's listener.
     */
    private View nextPageButtonView;

    /**
     * Held for the same reason as nextPageButtonView.
     */
    private View previousPageButtonView;

    public SlideReadToMeFragment_ViewBinding(final SlideReadToMeFragment target, View source) {
        this.target = target;

        View view;
        target.mStoryPageImageLayout = Utils.findRequiredViewAsType(source, R.id.story_page_image, "field 'mStoryPageImageLayout'", RelativeLayout.class);
        target.mStoryPageTextView = Utils.findRequiredViewAsType(source, R.id.story_page_text, "field 'mStoryPageTextView'", AppCompatTextView.class);
        // The slide layout's next button has its own id, next_page_button_slide, which differs
        // from the preface layout's next_page_button.
        view = Utils.findRequiredView(source, R.id.next_page_button_slide, "method 'navigateToNextPage'");
        nextPageButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.navigateToNextPage();
            }
        });
        view = Utils.findRequiredView(source, R.id.previous_page_button, "method 'navigateToPreviousPage'");
        previousPageButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.navigateToPreviousPage();
            }
        });
    }

    @Override
    public void unbind() {
        SlideReadToMeFragment target = this.target;
        // Throws on a second unbind, because target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mStoryPageImageLayout = null;
        target.mStoryPageTextView = null;

        // Each listener is cleared before its reference is dropped, so neither button keeps a path
        // back to the fragment.
        nextPageButtonView.setOnClickListener(null);
        nextPageButtonView = null;
        previousPageButtonView.setOnClickListener(null);
        previousPageButtonView = null;
    }
}
