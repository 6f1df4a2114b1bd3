package app.util;

import android.graphics.Rect;

public class RectGeometry {

    /**
     * Pythagoras: a 30 x 40 rectangle gives 50.
     */
    public float diagonal(Rect rect) {
        return (float) Math.sqrt(rect.width() * rect.width() + rect.height() * rect.height());
    }

    public boolean intersects(Rect a, Rect b) {
        // Comparisons are strict, so rectangles sharing only an edge do not intersect.
        return a.left < b.right && a.right > b.left
                && a.top < b.bottom && a.bottom > b.top;
    }

    /**
     * @param inner First rectangle
     * @param outer Second rectangle, whose area the overlap is measured against
     * @return true if the overlap of both rectangles covers 100% (rounded up) of the "outer" rectangle.
     */
    public boolean isFullyCovered(Rect inner, Rect outer) {
        int coveredArea;
        double left = Math.max(outer.left, inner.left);
        double top = Math.max(outer.top, inner.top);
        double right = Math.min(outer.left + outer.width(), inner.left + inner.width());
        double bottom = Math.min(outer.top + outer.height(), inner.top + inner.height());
        double width = right - left;
        double height = bottom - top;

        // An empty outer rectangle always ends here and yields false.
        if(width <= 0 || height <= 0) {
            coveredArea = 0;
        } else {
            double area = width * height;
            double outerArea = outer.width() * outer.height();

            double intersectionPercent = area / outerArea * 100.0;
            // Rounding up lets coverage just under full count as full. For example, 99.2% becomes
            // 100 and returns true.
            coveredArea = (int) Math.ceil(intersectionPercent);
        }

        return coveredArea == 100;
    }
}
