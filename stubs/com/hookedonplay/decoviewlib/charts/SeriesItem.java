/*
 * Stand-in for DecoView's SeriesItem (com.hookedonplay.decoviewlib, served only by JitPack): one
 * arc of a DecoView, built with its Builder; only what the app's PieChartView calls. The series
 * holds a position between its range's bounds and tells its listeners when it moves.
 */
package com.hookedonplay.decoviewlib.charts;

import java.util.ArrayList;
import java.util.List;

public class SeriesItem {
    public enum ChartStyle { STYLE_DONUT, STYLE_PIE }

    /** Told of every move of a series. */
    public interface SeriesItemListener {
        /** fraction: how far the current move has run (0..1); position: where the series is now. */
        void onSeriesItemAnimationProgress(float fraction, float position);

        /** fraction of the range that the series now shows. */
        void onSeriesItemDisplayProgress(float fraction);
    }

    private final int color;
    private final float minValue;
    private final float maxValue;
    private final float initialValue;
    private final boolean initialVisibility;
    private final float lineWidth;
    private final ChartStyle chartStyle;
    private final List<SeriesItemListener> listeners = new ArrayList<>();
    private float position;
    private boolean visible;

    SeriesItem(Builder builder) {
        this.color = builder.color;
        this.minValue = builder.minValue;
        this.maxValue = builder.maxValue;
        this.initialValue = builder.initialValue;
        this.initialVisibility = builder.initialVisibility;
        this.lineWidth = builder.lineWidth;
        this.chartStyle = builder.chartStyle;
        reset();
    }

    public void addArcSeriesItemListener(SeriesItemListener listener) {
        listeners.add(listener);
    }

    public void reset() {
        position = initialValue;
        visible = initialVisibility;
    }

    public void moveTo(float newPosition, float fraction) {
        position = newPosition;
        visible = true;
        for (SeriesItemListener listener : listeners) {
            listener.onSeriesItemAnimationProgress(fraction, position);
            listener.onSeriesItemDisplayProgress(getFraction());
        }
    }

    public float getPosition() {
        return position;
    }

    /** Where the position lies between the range's bounds, 0..1. */
    public float getFraction() {
        if (maxValue == minValue) {
            return 0f;
        }
        return Math.max(0f, Math.min(1f, (position - minValue) / (maxValue - minValue)));
    }

    public boolean isVisible() {
        return visible;
    }

    public int getColor() {
        return color;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public ChartStyle getChartStyle() {
        return chartStyle;
    }

    public static class Builder {
        private final int color;
        private float minValue = 0f;
        private float maxValue = 100f;
        private float initialValue = 0f;
        private boolean initialVisibility = true;
        private float lineWidth = 30f;
        private ChartStyle chartStyle = ChartStyle.STYLE_DONUT;

        public Builder(int color) {
            this.color = color;
        }

        public Builder setRange(float minValue, float maxValue, float initialValue) {
            this.minValue = minValue;
            this.maxValue = maxValue;
            this.initialValue = initialValue;
            return this;
        }

        public Builder setInitialVisibility(boolean visible) {
            this.initialVisibility = visible;
            return this;
        }

        public Builder setLineWidth(float lineWidth) {
            this.lineWidth = lineWidth;
            return this;
        }

        public Builder setChartStyle(ChartStyle chartStyle) {
            this.chartStyle = chartStyle;
            return this;
        }

        public SeriesItem build() {
            return new SeriesItem(this);
        }
    }
}
