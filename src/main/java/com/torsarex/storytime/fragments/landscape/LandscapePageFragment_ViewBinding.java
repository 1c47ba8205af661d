/*
 * Connects a LandscapePageFragment to its inflated layout. The constructor fills the two image
 * fields, sends clicks on all four theme views to onThemeLayoutClicked and builds the
 * themeLayoutViews list in id order. unbind clears the fields and detaches the four listeners, and
 * it may run only once.
 */
package com.torsarex.storytime.fragments.landscape;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsarex.storytime.R;
import com.torsarex.storytime.views.ThemeLayoutView;

public class LandscapePageFragment_ViewBinding implements Unbinder {
  private LandscapePageFragment target;

  /**
   * These four fields hold the theme views, in id order, so unbind can remove their click
   * listeners.
   */
  private View themeLayout1View;

  private View themeLayout2View;

  private View themeLayout3View;

  private View themeLayout4View;

  @UiThread
  public LandscapePageFragment_ViewBinding(final LandscapePageFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup: if the id is missing or the view has another type, the lookup fails at
    // bind time instead of leaving the field null.
    target.mBackgroundImageView = Utils.findRequiredViewAsType(source, R.id.landscape_background_image, "field 'mBackgroundImageView'", ImageView.class);
    target.mBoboImageView = Utils.findRequiredViewAsType(source, R.id.landscape_bobo_image, "field 'mBoboImageView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.landscape_theme_layout_1, "method 'onThemeLayoutClicked'");
    themeLayout1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // castParam checks that the clicked view is a ThemeLayoutView before passing it on, so the
        // fragment can find it by identity in themeLayoutViews.
        target.onThemeLayoutClicked(Utils.castParam(clickedView, "doClick", 0, "onThemeLayoutClicked", 0, ThemeLayoutView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.landscape_theme_layout_2, "method 'onThemeLayoutClicked'");
    themeLayout2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onThemeLayoutClicked(Utils.castParam(clickedView, "doClick", 0, "onThemeLayoutClicked", 0, ThemeLayoutView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.landscape_theme_layout_3, "method 'onThemeLayoutClicked'");
    themeLayout3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onThemeLayoutClicked(Utils.castParam(clickedView, "doClick", 0, "onThemeLayoutClicked", 0, ThemeLayoutView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.landscape_theme_layout_4, "method 'onThemeLayoutClicked'");
    themeLayout4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onThemeLayoutClicked(Utils.castParam(clickedView, "doClick", 0, "onThemeLayoutClicked", 0, ThemeLayoutView.class));
      }
    });
    // The list keeps the order of ids 1 to 4. That order is what matches list positions to the
    // landscape's theme array, and because every lookup is required the list always holds four
    // views.
    target.themeLayoutViews = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.landscape_theme_layout_1, "field 'themeLayoutViews'", ThemeLayoutView.class),
        Utils.findRequiredViewAsType(source, R.id.landscape_theme_layout_2, "field 'themeLayoutViews'", ThemeLayoutView.class),
        Utils.findRequiredViewAsType(source, R.id.landscape_theme_layout_3, "field 'themeLayoutViews'", ThemeLayoutView.class),
        Utils.findRequiredViewAsType(source, R.id.landscape_theme_layout_4, "field 'themeLayoutViews'", ThemeLayoutView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    LandscapePageFragment target = this.target;
    // The first unbind sets target to null, so a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackgroundImageView = null;
    target.mBoboImageView = null;
    target.themeLayoutViews = null;

    // Each listener captures the fragment through target, so detaching all four lets the views
    // outlive the fragment without holding it.
    themeLayout1View.setOnClickListener(null);
    themeLayout1View = null;
    themeLayout2View.setOnClickListener(null);
    themeLayout2View = null;
    themeLayout3View.setOnClickListener(null);
    themeLayout3View = null;
    themeLayout4View.setOnClickListener(null);
    themeLayout4View = null;
  }
}
