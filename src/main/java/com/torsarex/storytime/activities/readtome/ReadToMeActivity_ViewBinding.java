/*
 * Generated ButterKnife binder for the read-to-me screen. The constructor finds the pager and
 * stores it in the activity's field. It also wires the home button to onHomeButtonClicked. unbind
 * clears both and throws if called a second time.
 */
package com.torsarex.storytime.activities.readtome;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsarex.storytime.R;

public class ReadToMeActivity_ViewBinding implements Unbinder {
    private ReadToMeActivity target;

    private View homeButtonView;

    public ReadToMeActivity_ViewBinding(ReadToMeActivity target) {
        // Uses the window's decor view as the search root, so setContentView must have run first.
        this(target, target.getWindow().getDecorView());
    }

    public ReadToMeActivity_ViewBinding(final ReadToMeActivity target, View source) {
        this.target = target;

        View view;
        // Throws with the quoted field name if the pager is missing or is not a ViewPager.
        target.mPager = Utils.findRequiredViewAsType(source, R.id.read_to_me_pager, "field 'mPager'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.read_to_me_home_button, "method 'onHomeButtonClicked'");
        homeButtonView = view;
        // Debouncing drops repeat taps until the main thread has handled the first, so finish is
        // requested once per tap burst.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onHomeButtonClicked();
            }
        });
    }

    @Override
    public void unbind() {
        ReadToMeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPager = null;

        // The click listener is removed so the button no longer calls into the activity after
        // unbinding.
        homeButtonView.setOnClickListener(null);
        homeButtonView = null;
    }
}
