/*
 * Combines an image and a text label, inflated from one layout into this linear layout, behind
 * three small setters. Every constructor inflates and binds in the same way.
 */
package com.torsarex.storytime.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torsarex.storytime.R;

// A simple view consisting of an image view, a text view, and a linear layout so you don't have to deal with that every time
public class MultipleChoiceCard extends LinearLayout {

    @BindView(R.id.card_image)
    ImageView mImageView;
    @BindView(R.id.card_text)
    TextView mTextView;

    public MultipleChoiceCard(Context context) {
        super(context);
        inflateViews(context);
    }

    public MultipleChoiceCard(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        inflateViews(context);
    }

    public MultipleChoiceCard(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        inflateViews(context);
    }

    private void inflateViews(Context context) {
        // With this card as root, the inflated views become its children, so ButterKnife.bind can
        // find them by id beneath it.
        LayoutInflater.from(context).inflate(R.layout.view_multiple_choice_card, this);

        ButterKnife.bind(this);
    }

    public void setImageResource(int imageResourceId) {
        mImageView.setImageResource(imageResourceId);
    }

    public void setText(String text) {
        mTextView.setText(text);
    }

    /**
     * Colours only the label's background; the card and the image keep theirs.
     */
    @Override
    public void setBackgroundColor(int color) {
        mTextView.setBackgroundColor(color);
    }
}
