/*
 * Connects PrefaceReadToMeFragment's title and credit text views and its next-page button to views
 * found in a given layout, and removes that wiring on unbind. Each id lookup throws if the view is
 * missing or has the wrong type. Button clicks go through a debouncing listener to the fragment's
 * navigateToNextPage.
 */
package com.torsarex.storytime.fragments.readtome;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsarex.storytime.R;

public class PrefaceReadToMeFragment_ViewBinding implements Unbinder {
    private PrefaceReadToMeFragment target;

    /**
     * Kept so that unbind can remove the listener from the same button.
     */
    private View nextPageButtonView;

    public PrefaceReadToMeFragment_ViewBinding(final PrefaceReadToMeFragment target, View source) {
        this.target = target;

        View view;
        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_details, "field 'mTitleView'", TextView.class);
        target.mNarratorView = Utils.findRequiredViewAsType(source, R.id.narrator_details, "field 'mNarratorView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.next_page_button, "method 'navigateToNextPage'");
        nextPageButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.navigateToNextPage();
            }
        });
    }

    @Override
    public void unbind() {
        PrefaceReadToMeFragment target = this.target;
        // target is nulled on the first unbind, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleView = null;
        target.mNarratorView = null;

        nextPageButtonView.setOnClickListener(null);
        nextPageButtonView = null;
    }
}
