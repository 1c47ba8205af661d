package com.torsarex.storytime.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

public class LetterTracingView extends View {

    /**
     * Opaque yellow as ARGB.
     */
    private int mPaintColor = 0xFFFACB0B;

    private Path mDrawPath;
    private Paint mDrawPaint;
    private Canvas mLetterCanvas;
    private Paint mCanvasPaint;
    private ArrayList<Path> mDrawPathList;
    /**
     * Vertical offset that centres the bitmap, set in onDraw and reused when mapping touches back
     * to bitmap pixels.
     */
    private float mYOffset;

    private Bitmap mLetterBitmap;
    /**
     * Must be set before the first size change; onSizeChanged decodes it there and later changes
     * are ignored until the size changes again.
     */
    private int mLetterImageId;

    public LetterTracingView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setupDrawing();
    }

    // create the Drawing variables used to draw and save the lines that are drawn
    private void setupDrawing() {
        // Path for the lines that are drawn
        mDrawPath = new Path();
        mDrawPaint = new Paint();

        // Saves all of the paths that have been drawn
        mDrawPathList = new ArrayList<>();

        // Create the actual line
        mDrawPaint.setColor(mPaintColor);
        mDrawPaint.setStrokeWidth(20);
        mDrawPaint.setStyle(Paint.Style.STROKE);
        mDrawPaint.setStrokeJoin(Paint.Join.ROUND);
        mDrawPaint.setStrokeCap(Paint.Cap.ROUND);
        mCanvasPaint = new Paint(Paint.DITHER_FLAG);
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);

        // Loads the image that should be traced
        mLetterBitmap = BitmapFactory.decodeResource(getContext().getResources(), mLetterImageId);

        // change the height and width of the image to accommodate the view
        float imageMargin = 0.9f; // images will take up 90% of the view's width
        int scaledHeight = Math.round(
                width * mLetterBitmap.getHeight() / mLetterBitmap.getWidth() * imageMargin);
        int scaledWidth = Math.round(width * imageMargin);
        mLetterBitmap = Bitmap.createScaledBitmap(mLetterBitmap, scaledWidth, scaledHeight, false);

        // Create a mutable bitmap to draw on onTouchEvent
        mLetterCanvas = new Canvas(mLetterBitmap.copy(Bitmap.Config.ARGB_8888, true));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        Matrix translateMatrix = new Matrix();
        // Integer division before assignment, so an odd leftover loses half a pixel; a taller
        // bitmap gives a negative offset.
        mYOffset = (canvas.getHeight() - mLetterBitmap.getHeight()) / 2;
        translateMatrix.postTranslate(0, mYOffset);

        canvas.drawBitmap(mLetterBitmap, translateMatrix, mCanvasPaint);

        // Draws all of the paths that the user has drawn
        for (Path drawnPath : mDrawPathList) {
            canvas.drawPath(drawnPath, mDrawPaint);
        }

        // Draws the path that the user is currently drawing
        canvas.drawPath(mDrawPath, mDrawPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {

        float touchX = motionEvent.getX();
        float touchY = motionEvent.getY();

        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDrawPath.moveTo(touchX, touchY);

                checkBounds(touchX, touchY);

                break;

            case MotionEvent.ACTION_MOVE:
                mDrawPath.lineTo(touchX, touchY);

                checkBounds(touchX, touchY);

                break;

            case MotionEvent.ACTION_UP:
                // The finished path is kept and a new one started, so each stroke is redrawn every
                // frame.
                mDrawPathList.add(mDrawPath);

                // Draws the most recent path on the mutable bitmap
                mLetterCanvas.drawPath(mDrawPath, mDrawPaint);

                mDrawPath = new Path();
                break;
            default:
                // Other actions such as ACTION_CANCEL are not consumed and do not redraw.
                return false;
        }

        invalidate();
        return true;
    }

    /**
     * Restarts the current stroke at the touch point when it leaves the bitmap or lands on a fully
     * transparent pixel.
     */
    private void checkBounds(float touchX, float touchY) {

        if (isInBitmap(touchX, touchY)) {
            // Redo the last drawn path if the user draws on the image
            if (mLetterBitmap.getPixel(Math.round(touchX), Math.round(touchY - mYOffset)) == 0) {
                mDrawPath.reset();
                mDrawPath.moveTo(touchX, touchY);
            }
        } else {
            mDrawPath.reset();
            mDrawPath.moveTo(touchX, touchY);
        }

    }

    // Checks if the given x,y coordinates are inside of the bitmap. This is relevant because the
    // bitmap does not take up the entire screen, and as such has margins of transparent pixels
    private boolean isInBitmap(float x, float y) {
        // The -1 margins and strict bounds keep the rounded getPixel coordinates inside the
        // bitmap.
        return (y < mYOffset + mLetterBitmap.getHeight() - 1 && y > mYOffset
                && x < mLetterBitmap.getWidth() - 1 && x >= 0);
    }

    public void setLetterImage(int letterImageId) {
        mLetterImageId = letterImageId;
    }
}
