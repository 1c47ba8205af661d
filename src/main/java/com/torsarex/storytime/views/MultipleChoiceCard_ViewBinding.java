/*
 * Looks up MultipleChoiceCard's image and label by id and stores them in its package-private
 * fields, then clears them on unbind. The one-argument constructor, used by
 * ButterKnife.bind(this), searches the card itself.
 */
package com.torsarex.storytime.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torsarex.storytime.R;

public class MultipleChoiceCard_ViewBinding implements Unbinder {
  private MultipleChoiceCard target;

  public MultipleChoiceCard_ViewBinding(MultipleChoiceCard target) {
    this(target, target);
  }

  public MultipleChoiceCard_ViewBinding(MultipleChoiceCard target, View source) {
    this.target = target;

    target.mImageView = Utils.findRequiredViewAsType(source, R.id.card_image, "field 'mImageView'", ImageView.class);
    target.mTextView = Utils.findRequiredViewAsType(source, R.id.card_text, "field 'mTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    MultipleChoiceCard target = this.target;
    // Bindings can be cleared only once; a second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;
    target.mTextView = null;
  }
}
