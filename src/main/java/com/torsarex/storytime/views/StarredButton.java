/*
 * Wraps a button with an optional star icon and lock icon in a frame. The constructor inflates and
 * binds the children and reads the starred flag, text and text colour from XML. onFinishInflate
 * then pushes those values, and any background stored earlier, onto the inner button. Backgrounds
 * given to the frame go to the inner button instead.
 */
package com.torsarex.storytime.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torsarex.storytime.R;

public class StarredButton extends FrameLayout {


    @BindView(R.id.starred_button_star)
    ImageView mStarImageView;

    @BindView(R.id.starred_button_button)
    Button mButton;

    @BindView(R.id.lock_unlock)
    ImageView mLockButton;

    private String mText;
    /**
     * The label colour onFinishInflate applies: the layout's text colour, else opaque black, which
     * shows on the white and on the teal (starred) background.
     */
    private int mTextColor = Color.BLACK;
    private boolean mIsStarred = false;
    /**
     * Last background given to the frame, kept so one set before the children are bound can be
     * applied later.
     */
    private Drawable mBackground;

    public StarredButton(Context context) {
        super(context);
        inflateViews(context, null);
    }

    public StarredButton(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        inflateViews(context, attributeSet);
    }

    public StarredButton(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        inflateViews(context, attributeSet);
    }

    private void inflateViews(Context context, AttributeSet attributeSet) {
        LayoutInflater.from(context).inflate(R.layout.view_starred_button, this);

        ButterKnife.bind(this);

        if (attributeSet != null) {
            TypedArray attributeArray = context.obtainStyledAttributes(attributeSet,
                    R.styleable.StarredButton);
            mIsStarred = attributeArray.getBoolean(R.styleable.StarredButton_isStarred, false);
            mText = attributeArray.getString(R.styleable.StarredButton_text);
            // A missing attribute falls back to opaque black, the same value the field starts
            // with.
            mTextColor = attributeArray.getColor(R.styleable.StarredButton_textColor, Color.BLACK);
            attributeArray.recycle();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Sets the text color
        setTextColor(mTextColor);

        // Hides or shows the star image view
        setIsStarred(mIsStarred);

        if (mText != null) {
            setText(mText);
        }

        if (mBackground != null) {
            setBackground(mBackground);
        }
    }

    public void setText(String text) {
        // Only this exact, case-sensitive label also switches the inner button to the teal
        // bordered background. Null text throws here, which is why onFinishInflate checks mText
        // first.
        if (text.equals("Greetings and requests")) {
            setBackground(getResources().getDrawable(R.drawable.bordered_teal));
        }
        mText = text;
        mButton.setText(mText);
    }

    public void setTextColor(int textColor) {
        mTextColor = textColor;
        mButton.setTextColor(mTextColor);
    }

    public void setIsStarred(boolean isStarred) {
        mIsStarred = isStarred;
        int starVisibility = (mIsStarred) ? VISIBLE : GONE;
        mStarImageView.setVisibility(starVisibility);
        // The frame passes its selected state down to its children, so the inner button and star
        // can draw their selected look.
        setSelected(isStarred);
    }

    public void setStoryLocked() {
        mLockButton.setImageResource(R.drawable.lock);
        mLockButton.setVisibility(VISIBLE);
    }

    public void setStoryUnlocked() {
        mLockButton.setVisibility(GONE);
    }

    @Override
    public void setBackground(Drawable background) {
        // When the layout gives a background, the View constructor can call this before binding,
        // while mButton is still null. The drawable is kept, and onFinishInflate hands it on.
        // super is not called, so the frame draws no background of its own.
        mBackground = background;
        if (mButton != null) {
            mButton.setBackground(background);
        }
    }
}
