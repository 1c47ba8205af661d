/*
 * Pairs an image with an embedded StarredButton in one linear layout, inflated and bound the same
 * way by every constructor. The text, colour and star setters forward to the StarredButton, so its
 * rules apply here, including the special background for one label and the need for non-null text.
 */
package com.torsarex.storytime.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torsarex.storytime.R;

public class ThemeLayoutView extends LinearLayout {

    private static final String TAG = ThemeLayoutView.class.getSimpleName();

    @BindView(R.id.theme_layout_image)
    ImageView mImageView;

    @BindView(R.id.theme_layout_button)
    StarredButton mButton;

    public ThemeLayoutView(Context context) {
        super(context);
        inflateViews(context);
    }

    public ThemeLayoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateViews(context);
    }

    public ThemeLayoutView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateViews(context);
    }

    private void inflateViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_theme_layout, this);

        ButterKnife.bind(this);
    }

    public void setImageResource(int imageResourceId) {
        mImageView.setImageResource(imageResourceId);
    }

    public void setText(String text) {
        mButton.setText(text);
    }

    public void setTextColor(int color) {
        mButton.setTextColor(color);
    }

    public void setIsStarred(boolean isStarred) {
        mButton.setIsStarred(isStarred);
    }

    /**
     * Forwards the pressed state to the embedded button as well, so pressing anywhere on this
     * layout shows the button as pressed.
     */
    @Override
    public void setPressed(boolean isPressed) {
        super.setPressed(isPressed);
        mButton.setPressed(isPressed);
    }
}
