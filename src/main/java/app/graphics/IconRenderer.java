/*
 * Draws small lane-style icons as sets of filled rectangles onto a canvas. drawIcon picks one of
 * seven rectangle tables from the style's value. It scales each rectangle by the renderer's scale,
 * offsets it by the given position and draws it with the view's paint set to filled and
 * anti-aliased. It returns false without drawing when the value has no table.
 */
package app.graphics;

import android.graphics.Paint;

import com.welrira.ui.components.AssistantView;

import app.lane.LaneLine;
import ui.servicetime.Marker;

public final class IconRenderer {

    public final float scale;

    public IconRenderer(float scale) {
        super();
        this.scale = scale;
    }

    public boolean drawIcon(Marker canvas, LaneLine style, float tx, float ty) {
        float[] pathPoints;
        float sx = this.scale;
        float sy = this.scale;

        // Values 1 to 7 select a table; any other value yields false.
        switch(style.value) {
        case 1:
            pathPoints = IconRenderer.IconPaths.pinPoints;
            break;
        case 2:
            pathPoints = IconRenderer.IconPaths.flagPoints;
            break;
        case 3:
            pathPoints = IconRenderer.IconPaths.linePoints;
            break;
        case 4:
            pathPoints = IconRenderer.IconPaths.arrowPoints;
            break;
        case 5:
            pathPoints = IconRenderer.IconPaths.pointerPoints;
            break;
        case 6:
            pathPoints = IconRenderer.IconPaths.crossPoints;
            break;
        case 7:
            pathPoints = IconRenderer.IconPaths.dashPoints;
            break;
        default:
            pathPoints = null;
        }

        if(pathPoints == null) {
            return false;
        } else {

            // each group of four values is x, y, width and height of a filled rectangle
            for(int i = 0; i < pathPoints.length; ++i) {
                // The body advances i three times and the for advances it once more, so each pass
                // consumes four values, and each table's length must be a multiple of four.
                // Example: scale 2, position (10, 20) and the line table {2, 0, 2, 40} give x =
                // 14, y = 20, w = 4 and h = 80, so a rectangle from (14, 20) to (18, 100).
                float x = tx + sx * pathPoints[i++];
                float y = ty + sy * pathPoints[i++];
                float w = sx * pathPoints[i++];
                float h = sy * pathPoints[i];
                // The Marker argument must be an AssistantView.CanvasHolder, or this cast throws
                // ClassCastException. The style and anti-aliasing set here stay on the view's
                // paint after the call.
                AssistantView.CanvasHolder canvas1 = (AssistantView.CanvasHolder) canvas;
                canvas1.view.paint.setStyle(Paint.Style.FILL);
                canvas1.view.paint.setAntiAlias(true);
                canvas1.canvas.drawRect(x, y, x + w, y + h, canvas1.view.paint);
            }

            return true;
        }
    }

    /**
     * Interface fields are implicitly public static final, so these tables are shared by every
     * renderer.
     */
    public interface IconPaths {

        /**
         * Values are in unscaled units, in groups of x, y, width and height.
         */
        float[] arrowPoints = new float[]{0.0F, 0.0F, 2.0F, 40.0F, 4.0F, 0.0F, 2.0F, 8.0F, 4.0F, 16.0F, 2.0F, 8.0F, 4.0F, 32.0F, 2.0F, 8.0F};

        float[] linePoints = new float[]{2.0F, 0.0F, 2.0F, 40.0F};

        float[] flagPoints = new float[]{0.0F, 0.0F, 2.0F, 40.0F, 4.0F, 0.0F, 2.0F, 40.0F};

        float[] pointerPoints = new float[]{0.0F, 0.0F, 2.0F, 8.0F, 0.0F, 16.0F, 2.0F, 8.0F, 0.0F, 32.0F, 2.0F, 8.0F, 4.0F, 0.0F, 2.0F, 40.0F};

        float[] dashPoints = new float[]{2.0F, 0.0F, 2.0F, 5.0F, 2.0F, 8.75F, 2.0F, 5.0F, 2.0F, 17.5F, 2.0F, 5.0F, 2.0F, 26.25F, 2.0F, 5.0F, 2.0F, 35.0F, 2.0F, 5.0F};

        float[] crossPoints = new float[]{2.0F, 0.0F, 2.0F, 8.0F, 2.0F, 16.0F, 2.0F, 8.0F, 2.0F, 32.0F, 2.0F, 8.0F};

        float[] pinPoints = new float[]{2.0F, 0.0F, 2.0F, 14.0F, 2.0F, 26.0F, 2.0F, 14.0F};
    }
}
