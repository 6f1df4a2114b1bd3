/*
 * Holds scale state and a sparse int map of sizes. Setting a scale empties the map, so stored
 * sizes don't carry over to the new scale.
 */
package app.render;

import android.util.SparseIntArray;

public class ScaleCache {

    public boolean visible = true;
    public float minScale;
    public float scale;
    public final SparseIntArray sizes = new SparseIntArray();

    public void setScale(float scale) {
        this.scale = scale;

        sizes.clear();
    }

}
