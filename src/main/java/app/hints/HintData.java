package app.hints;

import app.model2.FavoriteLocation;

import com.welrira.ui.graphics.DrawableKey;

/**
 * A stored point offered as a hint (favorite, received or recently used), with its icon.
 */
public class HintData implements Hint {

    public final FavoriteLocation location;
    public final DrawableKey icon;

    public HintData(FavoriteLocation location, DrawableKey icon) {
        this.location = location;
        this.icon = icon;
    }

    @Override
    public HintData toHint() {
        return this;
    }

    @Override
    public String getName() {
        return location.getDisplayLabel();
    }

    @Override
    public String toString() {
        return getName();
    }
}
