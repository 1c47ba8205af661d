/*
 * Wraps an inflated image button and text label in one frame: each constructor inflates the layout
 * into this frame, binds both children and, when XML attributes are present, reads the label text.
 * onFinishInflate hands that text to setText, which shows or collapses the label. Clicks
 * registered on the frame are routed to the image button.
 */
package com.torsarex.storytime.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torsarex.storytime.R;

// A view group that gives easy access to the image button and sets the text of the TextView
public class HomeButton extends FrameLayout {

    /**
     * Set from the text attribute when built from XML; stays null when built in code,
     * which hides the label until setText is called.
     */
    private String mText;
    @BindView(R.id.home_button_button)
    ImageButton mImageButton;
    @BindView(R.id.home_button_text_view)
    TextView mTextView;

    public HomeButton(Context context) {
        super(context);
        inflateViews(context, null);
    }

    public HomeButton(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        inflateViews(context, attributeSet);
    }

    public HomeButton(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        inflateViews(context, attributeSet);
    }

    private void inflateViews(Context context, AttributeSet attributeSet) {
        LayoutInflater.from(context).inflate(R.layout.view_home_button, this);

        ButterKnife.bind(this);

        if (attributeSet != null) {
            TypedArray attributeArray = context.obtainStyledAttributes(attributeSet,
                    R.styleable.HomeButton);
            mText = attributeArray.getString(R.styleable.HomeButton_text);
            // Recycled right after the single read; the array must not be touched after this.
            attributeArray.recycle();
        }
    }

    /**
     * Runs once this view has been inflated from XML, after the constructor, so mText already
     * holds the attribute value.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();


        // Sets the text of the button
        setText(mText);
    }

    @Override
    public void setOnClickListener(OnClickListener onClickListener) {
        // The frame itself gets no listener, so only touches the image button handles reach the
        // caller.
        mImageButton.setOnClickListener(onClickListener);
    }

    public void setText(String text) {
        mText = text;
        // Null or empty text collapses the label with GONE so it takes no space; any other text is
        // shown.
        if (mText != null && !mText.equals("")) {
            mTextView.setText(mText);
            mTextView.setVisibility(View.VISIBLE);
        } else {
            mTextView.setText("");
            mTextView.setVisibility(View.GONE);
        }
    }

    public void setWidthShouldMatchParent(Boolean widthShouldMatchParent) {
        ViewGroup.LayoutParams layoutParams = mTextView.getLayoutParams();
        // A null argument throws when unboxed here; true stretches the label to its parent's
        // width, false wraps it to its text.
        layoutParams.width = widthShouldMatchParent ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
        mTextView.setLayoutParams(layoutParams);
    }
}
