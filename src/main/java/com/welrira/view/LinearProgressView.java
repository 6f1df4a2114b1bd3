/*
 * Draws progress as a horizontal line as tall as its stroke: the filled part with progressPaint
 * from the left, the rest with backgroundPaint.
 */
package com.welrira.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.welrira.WelriRa.R;

import app.ui3.ProgressView;

public class LinearProgressView extends ProgressView {
    public int strokeWidth;

    public LinearProgressView(Context context) {
        super(context);
    }

    public LinearProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override public void readAttributes(final Context context, final AttributeSet set) {
        super.readAttributes(context, set);

        Resources resources = getResources();
        // strokeWidth sets both the line thickness in onDraw and the view height in onMeasure.
        strokeWidth = resources.getDimensionPixelSize(R.dimen.ubi_progressline_width);
        resources.getDimensionPixelSize(R.dimen.ubi_progressline_length);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int cx = Math.min(canvas.getWidth(), getMeasuredWidth()) / 2;
        int lineLength = Math.min(canvas.getWidth(), getMeasuredWidth());
        int lineStart_x = cx - lineLength / 2;
        // Example: width 200, progress 30 and maxValue 100 give a filled line from 0 to 60 and a
        // background line from 60 to 200. A maxValue of 0 makes the double division give NaN or
        // infinity instead of throwing.
        int progress_x = (int) (lineLength * ((double) progress / maxValue));

        progressPaint.setStrokeWidth(strokeWidth);
        backgroundPaint.setStrokeWidth(strokeWidth);

        canvas.drawLine(lineStart_x, 0, lineStart_x + progress_x, 0, progressPaint);
        canvas.drawLine(lineStart_x + progress_x, 0, lineStart_x + lineLength, 0, backgroundPaint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Keeps the superclass width but forces the height to the stroke width.
        setMeasuredDimension(getMeasuredWidth(), strokeWidth);
    }

    @Override
    public void setProgress(int progress) {
        super.setProgress(progress);
        // invalidate makes onDraw run again with the new value.
        invalidate();
    }
}
