/*
 * Stand-in for DecoView's DecoEvent (com.hookedonplay.decoviewlib, served only by JitPack): a move of
 * one series of a DecoView to an end position, built with its Builder; only what the app's
 * PieChartView calls.
 */
package com.hookedonplay.decoviewlib.events;

public class DecoEvent {
    private final float endPosition;
    private final int index;
    private final long delay;
    private final long duration;

    DecoEvent(Builder builder) {
        this.endPosition = builder.endPosition;
        this.index = builder.index;
        this.delay = builder.delay;
        this.duration = builder.duration;
    }

    public float getEndPosition() {
        return endPosition;
    }

    public int getIndex() {
        return index;
    }

    public long getDelay() {
        return delay;
    }

    public long getDuration() {
        return duration;
    }

    public static class Builder {
        private final float endPosition;
        private int index;
        private long delay;
        private long duration;

        public Builder(float endPosition) {
            this.endPosition = endPosition;
        }

        public Builder setIndex(int index) {
            this.index = index;
            return this;
        }

        public Builder setDelay(long delay) {
            this.delay = delay;
            return this;
        }

        public Builder setDuration(long duration) {
            this.duration = duration;
            return this;
        }

        public DecoEvent build() {
            return new DecoEvent(this);
        }
    }
}
