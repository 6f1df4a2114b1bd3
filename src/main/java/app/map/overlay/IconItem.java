package app.map.overlay;

import app.map.draw.cache.IconType;

/**
 * A map item drawn with an icon of an icon set: the set is chosen by type and the icon in it by
 * iconKey.
 */
public class IconItem extends ShapeRuleEntry {

    public final IconType type;
    public final int iconKey;

    public IconItem(MapItem item, IconType type, int iconKey) {
        super(item, iconKey);
        this.type = type;
        this.iconKey = iconKey;
    }

    /**
     * The icon set's own scale, e.g. 0.17 for the scaled speed-limit signs.
     */
    @Override
    public float scale() {
        return type.scale;
    }
}
