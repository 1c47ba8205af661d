/*
 * Looks up HomeButton's image button and label by id and stores them in its package-private
 * fields, then clears them on unbind. ButterKnife.bind(this) in HomeButton uses the one-argument
 * constructor, which searches the view itself.
 */
package com.torsarex.storytime.views;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torsarex.storytime.R;

public class HomeButton_ViewBinding implements Unbinder {
  private HomeButton target;

  public HomeButton_ViewBinding(HomeButton target) {
    this(target, target);
  }

  public HomeButton_ViewBinding(HomeButton target, View source) {
    this.target = target;

    // Throws if no view has this id or it has another type, naming the field in the message.
    target.mImageButton = Utils.findRequiredViewAsType(source, R.id.home_button_button, "field 'mImageButton'", ImageButton.class);
    target.mTextView = Utils.findRequiredViewAsType(source, R.id.home_button_text_view, "field 'mTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeButton target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageButton = null;
    target.mTextView = null;
  }
}
