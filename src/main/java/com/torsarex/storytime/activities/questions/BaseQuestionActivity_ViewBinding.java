/*
 * Connects BaseQuestionActivity's home button to the layout of every question screen. The
 * constructor finds the required home button, stores it in mHomeButton and sends its clicks to
 * onHomeButtonClicked. Subclass bindings call this constructor first and this unbind last. unbind
 * may run only once.
 */
package com.torsarex.storytime.activities.questions;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsarex.storytime.R;
import com.torsarex.storytime.views.HomeButton;

public class BaseQuestionActivity_ViewBinding implements Unbinder {
    private BaseQuestionActivity target;

    /**
     * Kept so unbind can detach the click listener from the home button.
     */
    private View homeButtonView;

    public BaseQuestionActivity_ViewBinding(BaseQuestionActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public BaseQuestionActivity_ViewBinding(final BaseQuestionActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.question_home_button, "field 'mHomeButton' and method 'onHomeButtonClicked'");
        target.mHomeButton = Utils.castView(view, R.id.question_home_button, "field 'mHomeButton'", HomeButton.class);
        homeButtonView = view;
        // HomeButton passes the listener on to its inner image button, so taps on the image reach
        // it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onHomeButtonClicked();
            }
        });
    }

    @Override
    public void unbind() {
        BaseQuestionActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mHomeButton = null;

        homeButtonView.setOnClickListener(null);
        homeButtonView = null;
    }
}
