/*
 * Draws a pill-shaped bar: a light grey rounded background across the padded width, a filled part
 * covering curProgress/maxProgress of it, and progressDesc written on top. Each setter stores its
 * value and calls invalidate, so onDraw repaints from the current fields and the setters may be
 * called in any order.
 */
package com.evlenia.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * 横向进度条,上面写一段说明文字(如 巡河次数/应巡次数)
 */
public class CustomProgressBar extends View {
    private String progressDesc = "";
    private int maxProgress = 100;
    /**
     * Starts at 0, so a new bar shows only the background until setCurProgress is called.
     */
    private int curProgress;
    private Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF rect = new RectF();

    public CustomProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        bgPaint.setColor(0xFFE0E0E0);
        progressPaint.setColor(Color.GRAY);
        textPaint.setColor(0xFF333333);
        // The text size is 12sp converted to pixels with the display metrics, so it follows the
        // user's font scale.
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
    }

    public void setProgressDesc(String progressDesc) {
        this.progressDesc = progressDesc;
        invalidate();
    }

    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
        invalidate();
    }

    public void setCurProgress(int curProgress) {
        this.curProgress = curProgress;
        invalidate();
    }

    public void setProgressColor(int color) {
        progressPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The wanted height is 20dp plus the vertical padding; resolveSize lets an exact or
        // smaller parent limit shrink it, while the width takes what the parent offers.
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics());
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();
        // Half the bar height as corner radius makes both ends round.
        float radius = (bottom - top) / 2;
        rect.set(left, top, right, bottom);
        canvas.drawRoundRect(rect, radius, radius, bgPaint);
        // Skips the fill when maxProgress is 0 or less, which avoids a division by zero, and when
        // there is no progress yet.
        if (maxProgress > 0 && curProgress > 0) {
            // Progress beyond the maximum is capped: with 200px between the paddings, 30 of 40
            // gives a 150px fill and 50 of 40 gives the full 200px.
            float ratio = Math.min(1f, (float) curProgress / maxProgress);
            rect.set(left, top, left + (right - left) * ratio, bottom);
            canvas.drawRoundRect(rect, radius, radius, progressPaint);
        }
        if (progressDesc != null) {
            Paint.FontMetrics fm = textPaint.getFontMetrics();
            // Shifts the baseline so the text's ascent-to-descent box is centred between top and
            // bottom.
            float baseline = (top + bottom) / 2 - (fm.ascent + fm.descent) / 2;
            // The text starts one radius in, so it clears the rounded left end.
            canvas.drawText(progressDesc, left + radius, baseline, textPaint);
        }
    }
}
