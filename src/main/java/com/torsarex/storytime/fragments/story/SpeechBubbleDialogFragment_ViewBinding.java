/*
 * Assigns the speech bubble dialog's text view, image view and bubble frame from the inflated
 * layout. It fails if any id is missing or its view has another type. unbind nulls those fields;
 * the fragment calls it from onDestroyView, and a second call throws.
 */
package com.torsarex.storytime.fragments.story;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torsarex.storytime.R;

public class SpeechBubbleDialogFragment_ViewBinding implements Unbinder {
  private SpeechBubbleDialogFragment target;

  public SpeechBubbleDialogFragment_ViewBinding(SpeechBubbleDialogFragment target, View source) {
    this.target = target;

    target.mTextView = Utils.findRequiredViewAsType(source, R.id.dialog_speech_bubble_text_view, "field 'mTextView'", TextView.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.dialog_speech_bubble_bobo_image, "field 'mImageView'", ImageView.class);
    target.mSpeechBubbleView = Utils.findRequiredViewAsType(source, R.id.speech_bubble_view, "field 'mSpeechBubbleView'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    SpeechBubbleDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextView = null;
    target.mImageView = null;
    target.mSpeechBubbleView = null;
  }
}
