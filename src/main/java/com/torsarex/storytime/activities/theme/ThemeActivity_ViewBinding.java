/*
 * Connects ThemeActivity's view fields and home click to its layout. The constructor finds the
 * background image, the home button and the layout that holds the story buttons, and sends home
 * clicks to onHomeButtonClicked. unbind clears the fields and the listener and may run only once.
 */
package com.torsarex.storytime.activities.theme;

import android.view.View;
import android.widget.ImageView;

import androidx.percentlayout.widget.PercentRelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsarex.storytime.R;
import com.torsarex.storytime.views.HomeButton;

public class ThemeActivity_ViewBinding implements Unbinder {
    private ThemeActivity target;

    /**
     * Kept so unbind can detach the click listener from the home button.
     */
    private View homeButtonView;

    public ThemeActivity_ViewBinding(ThemeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ThemeActivity_ViewBinding(final ThemeActivity target, View source) {
        this.target = target;

        View view;
        target.mBackgroundImageView = Utils.findRequiredViewAsType(source, R.id.theme_background_image, "field 'mBackgroundImageView'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.theme_home_button, "field 'mHomeButton' and method 'onHomeButtonClicked'");
        target.mHomeButton = Utils.castView(view, R.id.theme_home_button, "field 'mHomeButton'", HomeButton.class);
        homeButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onHomeButtonClicked();
            }
        });
        target.mStoryLayout = Utils.findRequiredViewAsType(source, R.id.theme_story_layout, "field 'mStoryLayout'", PercentRelativeLayout.class);
    }

    @Override
    public void unbind() {
        ThemeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBackgroundImageView = null;
        target.mHomeButton = null;
        target.mStoryLayout = null;

        homeButtonView.setOnClickListener(null);
        homeButtonView = null;
    }
}
