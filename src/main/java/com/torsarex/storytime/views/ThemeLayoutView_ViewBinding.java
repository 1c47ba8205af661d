/*
 * Looks up ThemeLayoutView's image and StarredButton by id and stores them in its package-private
 * fields, then clears them on unbind. The one-argument constructor searches the layout itself.
 */
package com.torsarex.storytime.views;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torsarex.storytime.R;

public class ThemeLayoutView_ViewBinding implements Unbinder {
  private ThemeLayoutView target;

  public ThemeLayoutView_ViewBinding(ThemeLayoutView target) {
    this(target, target);
  }

  public ThemeLayoutView_ViewBinding(ThemeLayoutView target, View source) {
    this.target = target;

    target.mImageView = Utils.findRequiredViewAsType(source, R.id.theme_layout_image, "field 'mImageView'", ImageView.class);
    // The id must name a StarredButton in the layout; any other view type there makes this throw.
    target.mButton = Utils.findRequiredViewAsType(source, R.id.theme_layout_button, "field 'mButton'", StarredButton.class);
  }

  @Override
  public void unbind() {
    ThemeLayoutView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;
    target.mButton = null;
  }
}
