/*
 * Stand-in for the DecoView chart view (com.hookedonplay.decoviewlib, served only by JitPack): only
 * what the app's PieChartView calls. It draws each added series as an arc over the configured
 * sweep and moves a series to an event's position, after the event's delay, over its duration.
 */
package com.hookedonplay.decoviewlib;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.hookedonplay.decoviewlib.charts.SeriesItem;
import com.hookedonplay.decoviewlib.events.DecoEvent;

import java.util.ArrayList;
import java.util.List;

public class DecoView extends View {
    private final List<SeriesItem> series = new ArrayList<>();
    private final List<ValueAnimator> running = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private int totalAngle = 360;
    private int rotateAngle = 0;

    public DecoView(Context context) {
        super(context);
    }

    public DecoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DecoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Sets the sweep of a full series and the angle it starts at (0 is the top). */
    public void configureAngles(int totalAngle, int rotateAngle) {
        this.totalAngle = totalAngle;
        this.rotateAngle = rotateAngle;
        invalidate();
    }

    /** Stops every pending or running event and puts each series back to its initial position. */
    public void executeReset() {
        for (ValueAnimator animator : running) {
            animator.cancel();
        }
        running.clear();
        for (SeriesItem item : series) {
            item.reset();
        }
        invalidate();
    }

    /** Removes every series. */
    public void deleteAll() {
        executeReset();
        series.clear();
        invalidate();
    }

    /** Adds a series and returns its index, which events name. */
    public int addSeries(SeriesItem item) {
        series.add(item);
        invalidate();
        return series.size() - 1;
    }

    /** Moves the series the event names to the event's end position. */
    public void addEvent(DecoEvent event) {
        final SeriesItem item = series.get(event.getIndex());
        final ValueAnimator animator = ValueAnimator.ofFloat(item.getPosition(), event.getEndPosition());
        animator.setStartDelay(event.getDelay());
        animator.setDuration(event.getDuration());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator a) {
                item.moveTo((Float) a.getAnimatedValue(), a.getAnimatedFraction());
                invalidate();
            }
        });
        running.add(animator);
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (SeriesItem item : series) {
            if (!item.isVisible()) {
                continue;
            }
            float inset = item.getLineWidth() / 2f;
            bounds.set(getPaddingLeft() + inset, getPaddingTop() + inset,
                    getWidth() - getPaddingRight() - inset, getHeight() - getPaddingBottom() - inset);
            paint.setColor(item.getColor());
            paint.setStrokeWidth(item.getLineWidth());
            paint.setStyle(item.getChartStyle() == SeriesItem.ChartStyle.STYLE_PIE ? Paint.Style.FILL : Paint.Style.STROKE);
            float sweep = totalAngle * item.getFraction();
            canvas.drawArc(bounds, rotateAngle - 90, sweep, item.getChartStyle() == SeriesItem.ChartStyle.STYLE_PIE, paint);
        }
    }
}
