/*
 * Looks up StarredButton's star icon, inner button and lock icon by id and stores them in its
 * package-private fields, then clears all three on unbind. ButterKnife.bind(this) uses the
 * one-argument constructor, which searches the view itself.
 */
package com.torsarex.storytime.views;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torsarex.storytime.R;

public class StarredButton_ViewBinding implements Unbinder {
  private StarredButton target;

  public StarredButton_ViewBinding(StarredButton target) {
    this(target, target);
  }

  public StarredButton_ViewBinding(StarredButton target, View source) {
    this.target = target;

    // Each lookup throws when its id is absent or has another type, so the layout must contain all
    // three views.
    target.mStarImageView = Utils.findRequiredViewAsType(source, R.id.starred_button_star, "field 'mStarImageView'", ImageView.class);
    target.mButton = Utils.findRequiredViewAsType(source, R.id.starred_button_button, "field 'mButton'", Button.class);
    target.mLockButton = Utils.findRequiredViewAsType(source, R.id.lock_unlock, "field 'mLockButton'", ImageView.class);
  }

  @Override
  public void unbind() {
    StarredButton target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStarImageView = null;
    target.mButton = null;
    target.mLockButton = null;
  }
}
