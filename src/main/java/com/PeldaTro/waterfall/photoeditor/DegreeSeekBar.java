/*
 * Custom view that draws a draggable degree scale and reports the whole-degree value under its
 * centre. Touch moves add up in position, which is turned back into degrees and clamped to
 * minDegrees and maxDegrees. onDraw shifts every point by position, so the point for
 * currentDegrees lands at the centre. setCurrentDegrees sets the value from code without telling
 * the listener, while drags tell it only when the whole-degree value changes.
 */
package com.PeldaTro.waterfall.photoeditor;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A horizontal scale of degrees that the user drags. A point is drawn every range degrees, scale
 * pixels apart, with a label every second point; the current degrees are written at the centre.
 * position is the scale's offset in pixels, currentDegrees * scale / range.
 */
public class DegreeSeekBar extends View {

    public int minDegrees = -45;
    public int maxDegrees = 45;
    public int currentDegrees;
    public int position;
    /**
     * Pixels between neighbouring points, read from degree_bar_point_spacing; one pixel of drag is
     * range / scale degrees.
     */
    public int scale;
    public int range = 5;

    public final Paint pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint centerTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public OnScrollingListener scrollingListener;
    public float lastX;

    public DegreeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.scale = getResources().getDimensionPixelSize(R.dimen.degree_bar_point_spacing);
        float textSize = getResources().getDimension(R.dimen.degree_bar_text_size);
        this.textPaint.setTextSize(textSize);
        this.textPaint.setTextAlign(Paint.Align.CENTER);
        this.centerTextPaint.setTextSize(textSize);
        this.centerTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    public interface OnScrollingListener {
        void onScroll(int currentDegrees);
    }

    public void setScrollingListener(OnScrollingListener listener) {
        this.scrollingListener = listener;
    }

    public void setCurrentDegrees(int degrees) {
        this.currentDegrees = degrees;
        // With scale 20 and range 5, 10 degrees gives position 10 * 20 / 5 = 40 pixels. The
        // product is taken before the division, so the integer division loses as little as
        // possible.
        this.position = (int) ((degrees * this.scale) / this.range);
        invalidate();
    }

    public void setCenterTextColor(int color) {
        this.centerTextPaint.setColor(color);
        invalidate();
    }

    public void setTextColor(int color) {
        this.textPaint.setColor(color);
        invalidate();
    }

    public void setPointColor(int color) {
        this.pointPaint.setColor(color);
        invalidate();
    }

    /**
     * Dragging left brings higher degrees to the centre. The degrees stop at minDegrees and
     * maxDegrees, and the listener hears each change.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.lastX = event.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                this.position += (int) (this.lastX - event.getX());
                this.lastX = event.getX();
                // Integer division truncates toward zero: with scale 20 and range 5, position 52
                // gives 13 degrees and position -3 gives 0.
                int degrees = this.position * this.range / this.scale;
                if (degrees > this.maxDegrees || degrees < this.minDegrees) {
                    degrees = degrees > this.maxDegrees ? this.maxDegrees : this.minDegrees;
                    // position is pulled back to the limit, so dragging further past it changes
                    // nothing. For example, position 200 gives 50 degrees, which is clamped to 45
                    // and position 180.
                    this.position = degrees * this.scale / this.range;
                }
                if (degrees != this.currentDegrees) {
                    this.currentDegrees = degrees;
                    this.scrollingListener.onScroll(degrees);
                }
                invalidate();
                break;
        }
        return true;
    }

    @Override
    public void onDraw(Canvas canvas) {
        float centerX = getWidth() / 2f;
        float textSize = this.textPaint.getTextSize();
        float pointY = getHeight() / 2f;
        for (int degrees = this.minDegrees; degrees <= this.maxDegrees; degrees++) {
            // Only multiples of range get a point: with -45 to 45 and range 5, that is 19 points.
            if (degrees % this.range != 0) {
                continue;
            }
            float x = centerX + degrees * this.scale / (float) this.range - this.position;
            canvas.drawCircle(x, pointY, textSize / 6, this.pointPaint);
            // Labels go on multiples of twice range, that is -40, -30 and so on up to 40; -45 and
            // 45 get a point but no label.
            if (degrees % (this.range * 2) == 0) {
                canvas.drawText(String.valueOf(degrees), x, pointY + textSize * 1.5f, this.textPaint);
            }
        }
        canvas.drawText(this.currentDegrees + "°", centerX, pointY - textSize, this.centerTextPaint);
    }
}
