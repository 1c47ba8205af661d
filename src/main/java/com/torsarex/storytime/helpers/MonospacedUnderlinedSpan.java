/*
 * Draws a run of text as fixed-width cells, each a rounded underline with one character centred on
 * it. getSize and draw use the same geometry: the cell width is the paint's width of "m", and a
 * gap follows every cell except the last, so the reserved width matches the drawn width. With the
 * hint flag on, draw fades the character that ends the first word.
 */
package com.torsarex.storytime.helpers;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

import com.torsarex.storytime.R;

public class MonospacedUnderlinedSpan extends ReplacementSpan {
    /**
     * Gap in pixels added after every cell except the last, read from a dimension resource.
     */
    private float mSpaceBetweenCharacters;
    private float mUnderlineHeight;
    private boolean mIsShowingCharacterHint;

    public MonospacedUnderlinedSpan(Context context, boolean isShowingCharacterHint) {
        mSpaceBetweenCharacters = context.getResources().getDimension(R.dimen.monospaced_underlined_span_character_space);
        mUnderlineHeight = context.getResources().getDimension(R.dimen.monospaced_underlined_span_underline_height);
        mIsShowingCharacterHint = isShowingCharacterHint;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        float measureText;
        float measureWidthInSumOfSpaces;
        int size = 0;

        // Example: with "m" 20 px wide, an 8 px gap and three characters, the size is 3*20 + 2*8 =
        // 76.
        int total = text.subSequence(start, end).length();
        String m = "m";
        measureText = paint.measureText(m);
        int lastIndex = total - 1; //lastIndex is the index of the character without the first space to the right of it
        measureWidthInSumOfSpaces = measureText * total + mSpaceBetweenCharacters * lastIndex;
        size = Math.round(measureWidthInSumOfSpaces);

        return size;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        float rightX = x;
        float measureText;
        float charCenter;
        int rightMostCharacter;

        boolean isCharacterHintShown = false;

        while (start < end) {
            rightMostCharacter = 0;

            if (start == end - 1)
                rightMostCharacter = 1;

            //Draw underline
            measureText = paint.measureText("m");
            // The underline fills the whole cell at the line bottom, under spaces too, and a
            // corner radius equal to its height rounds the ends.
            float rectY = bottom - mUnderlineHeight;
            RectF rectF = new RectF(rightX, rectY, rightX + measureText, rectY + mUnderlineHeight);
            rightX += measureText;
            canvas.drawRoundRect(rectF, mUnderlineHeight, mUnderlineHeight, paint);

            //Draw character
            int existingColor = paint.getColor();
            boolean isLastCharacterInWord = false;
            // A character ends a word when it is the last in the span or the next character is a
            // single space.
            if (rightMostCharacter == 1) {
                isLastCharacterInWord = true;
            } else {
                String nextCharacter = text.subSequence(start + 1, start + 2).toString();
                if (nextCharacter.equals(" "))
                    isLastCharacterInWord = true;
            }
            if (mIsShowingCharacterHint && !isCharacterHintShown && isLastCharacterInWord) {
                // Keeps the RGB and sets alpha to 112 for the first word-ending character in this
                // call only; the colour is restored below, so later cells use the original.
                paint.setColor(Color.argb(112, Color.red(existingColor), Color.green(existingColor), Color.blue(existingColor)));
                isCharacterHintShown = true;
            }
            String aCharacterText = text.subSequence(start, start+1).toString();
            float characterWidth = measureText;
            charCenter = characterWidth / 2;
            float textWidth = paint.measureText(aCharacterText);
            float textHalf = textWidth / 2;
            // Centres the glyph in its cell: a 20 px cell and a 6 px "i" give an offset of 10 - 3
            // = 7 px.
            float surplusSpace = (charCenter - textHalf);
            float charX = x + surplusSpace;
            canvas.drawText(aCharacterText, charX, y, paint);
            paint.setColor(existingColor);

            //Add extra space
            if (rightMostCharacter != 1)
                rightX += mSpaceBetweenCharacters;

            start++;
            // x follows rightX so that the next character is centred in its own cell.
            x = rightX;
        }
    }
}
