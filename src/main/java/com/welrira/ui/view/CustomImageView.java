/*
 * An ImageView that works out its bounds in screen coordinates and passes them to the placement of
 * a map overlay. This happens when it is laid out, when it is resized and when it is given a
 * listener. All three triggers call updateScreenRect, which does nothing until a listener is set.
 * So the overlay first receives bounds in setLayoutChangeListener and again after each later
 * layout or size change.
 */
package com.welrira.ui.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ImageView;

import app.map.render.MapOverlay;

public class CustomImageView extends ImageView {

    public interface LayoutChangeListener {
    }

    /**
     * Reused buffers, so an update allocates nothing; after an update drawingRect holds screen
     * coordinates rather than the view's local ones.
     */
    public final int[] screenLocation = new int[2];
    public final Rect drawingRect = new Rect();
    public volatile LayoutChangeListener layoutChangeListener;

    public CustomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomImageView(Context context) {
        super(context);
    }

    public CustomImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public final void updateScreenRect() {
        // The volatile field is read once, so the null check and the cast below see the same
        // listener even if it is replaced meanwhile.
        LayoutChangeListener listener = layoutChangeListener;
        if (listener != null) {
            getLocationOnScreen(screenLocation);
            getDrawingRect(drawingRect);

            int offsetX = screenLocation[0];
            int offsetY = screenLocation[1];
            int width = drawingRect.width();
            int height = drawingRect.height();

            // Moves the local rectangle to the screen origin while keeping its size: a 200x100
            // view at screen (50, 300) becomes (50, 300, 250, 400).
            drawingRect.set(offsetX, offsetY, offsetX + width, offsetY + height);

            // The listener belongs to an overlay; hand it the view's on-screen bounds.
            MapOverlay.Placement placement = ((MapOverlay.LayoutListener) listener).overlay.placement;
            if (placement != null) {
                placement.anchorRect.set(drawingRect);
                placement.update();
            }
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        updateScreenRect();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateScreenRect();
    }

    public void setLayoutChangeListener(LayoutChangeListener listener) {
        layoutChangeListener = listener;
        updateScreenRect();
    }
}
