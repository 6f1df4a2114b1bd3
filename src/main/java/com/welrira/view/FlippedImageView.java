/*
 * Image view that can draw its content mirrored horizontally, vertically or both, with the flags
 * held in a FlippedViewAttributes built from the XML attributes.
 */
package com.welrira.view;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.View;

import app.ui3.FlippedViewAttributes;

public final class FlippedImageView extends AppCompatImageView {
    public final FlippedViewAttributes flipper;

    public FlippedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.flipper = new FlippedViewAttributes(this, attrs);
    }

    @Override
    public void onDraw(Canvas canvas) {
        FlippedViewAttributes flipper = this.flipper;
        View view = flipper.view;
        // mirror the canvas along each flipped axis before drawing the image
        canvas.translate(flipper.isFlipped ? view.getWidth() : 0, flipper.isReversed ? view.getHeight() : 0);
        // Translate then scale maps x to width minus x: with width 100, x 0 lands at 100 and x 100
        // lands at 0.
        canvas.scale(flipper.isFlipped ? -1 : 1, flipper.isReversed ? -1 : 1);
        super.onDraw(canvas);
    }
}
