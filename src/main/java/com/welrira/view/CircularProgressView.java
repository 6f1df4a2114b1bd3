/*
 * Draws a row of maxValue numbered circles, filled with progressPaint for indices below progress
 * and backgroundPaint for the rest. Each circle is labeled 1 to maxValue. readAttributes builds
 * the two text paints and fixes the circle radius, gap and text size. onDraw scales all three down
 * when the row is wider than the canvas. The view's height is always the unscaled circle diameter.
 */
package com.welrira.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.welrira.WelriRa.R;

import app.injection.StyleableAttributes;
import app.ui3.ProgressView;
import app.util.ViewUtils;

public class CircularProgressView extends ProgressView {

    public int mainTextColor;
    public int secondTextColor;

    public Paint mainPaint;
    public Paint secondPaint;

    public int circleRadius;
    public int dotSize;
    public int textSize;

    public CircularProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircularProgressView(Context context) {
        this(context, null);
    }

    @Override
    public void readAttributes(Context context, AttributeSet attrs) {
        // Both paints must exist before updatePaints, which this method calls and which sets their
        // colors.
        mainPaint = new Paint();
        secondPaint = new Paint();
        super.readAttributes(context, attrs);

        TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttributes.CircularProgressView);

        int defaultMainColor = getResources().getColor(R.color.white);
        mainTextColor = a.getColor(0, defaultMainColor);

        int defaultSecondaryColor = getResources().getColor(R.color.navi_extra_grey);
        secondTextColor = a.getColor(1, defaultSecondaryColor);

        mainPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        secondPaint.setStyle(Paint.Style.FILL_AND_STROKE);

        // The text size and dotSize come from the same dimension.
        textSize = getResources().getDimensionPixelSize(R.dimen.row_title_font_size);

        dotSize = getResources().getDimensionPixelSize(R.dimen.row_title_font_size);
        // The radius is the padding plus half the text size.
        circleRadius = getResources().getDimensionPixelSize(R.dimen.navi_padding) + textSize / 2;

        mainPaint.setTextSize(textSize);
        secondPaint.setTextSize(textSize);

        ViewUtils.applyTypeface(mainPaint, context);
        ViewUtils.applyTypeface(secondPaint, context);

        updatePaints();
        a.recycle();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int centerHeight = canvas.getHeight() / 2;
        int centerWidth = canvas.getWidth() / 2;
        // The row's full width is maxValue diameters plus (maxValue - 1) gaps of 2 * dotSize.
        int radiusPart = 2 * circleRadius * maxValue;
        int dotSizePart = 2 * dotSize * (maxValue - 1);
        int viewWidthSum = radiusPart + dotSizePart;
        float availableSpace = canvas.getWidth() - 2f * dotSize;
        // Shrinks only, never enlarges. Example: radius 20, dotSize 10, maxValue 3 gives a width
        // of 120 + 40 = 160. On a 100 px canvas the space is 80, so the scale is 0.5.
        float scale = Math.min(availableSpace / viewWidthSum, 1f);
        int currentDotSize = (int) (dotSize * scale);
        int currentRadius = (int) (circleRadius * scale);
        int currentTextSize = (int) (textSize * scale);
        int currentWidthSum = viewWidthSum;
        // Continuing the example: gap 5 and radius 10 give 20 + 60 = 80. The first center is 50 -
        // 40 + 10 = 20, and the centers step by 30, to 50 and 80.
        if (currentDotSize != dotSize) {
            dotSizePart = 2 * currentDotSize * (maxValue - 1);
            radiusPart = 2 * currentRadius * maxValue;
            currentWidthSum = dotSizePart + radiusPart;
        }
        int position = centerWidth - currentWidthSum / 2 + currentRadius;
        for (int i = 0; i < maxValue; i++) {
            int x = position;
            canvas.drawCircle(x, centerHeight, currentRadius,
                    i < progress ? progressPaint : backgroundPaint);
            Paint currentPaint = i < progress ? mainPaint : secondPaint;
            currentPaint.setTextSize(currentTextSize);
            // two-digit labels are shifted further left to stay centered
            float textWidthOffset = i < 9 ? currentRadius / 3f : currentRadius * 6f / 9f;
            canvas.drawText(Integer.toString(i + 1), x - textWidthOffset,
                    centerHeight + currentTextSize * 3 / 8f, currentPaint);
            position += 2 * currentRadius + 2 * currentDotSize;
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The measured width is kept, and the height is the unscaled diameter 2 * circleRadius,
        // even when onDraw scales the circles down.
        setMeasuredDimension(getMeasuredWidth(), 2 * circleRadius);
    }

    public void setMainTextColor(int mainTextColor) {
        // This only stores the color; the paint picks it up at the next updatePaints call.
        this.mainTextColor = mainTextColor;
    }

    public void setSecondTextColor(int secondTextColor) {
        this.secondTextColor = secondTextColor;
    }

    @Override
    public void updatePaints() {
        // The text paints get their colors before super.updatePaints handles the rest.
        mainPaint.setColor(mainTextColor);
        secondPaint.setColor(secondTextColor);
        super.updatePaints();
    }
}
