/*
 * Holds two icon style tables, one built with the day texture prefix and one with the night
 * prefix, over the same texture cache and icon loader. Each table maps four icon types to a render
 * style. styleFor returns the night table's entry when its flag is true and the day table's
 * otherwise.
 */
package app.render;

import app.map.draw.cache.IconLoader;
import app.map.draw.cache.IconSet;
import app.map.draw.cache.IconType;

import java.util.EnumMap;

public class DayNightStyles {

    public final StyleTable dayStyles;
    public final StyleTable nightStyles;

    public DayNightStyles(TextureCache textures, IconLoader sprites) {
        this.dayStyles = new StyleTable(textures, sprites, false);
        this.nightStyles = new StyleTable(textures, sprites, true);
    }

    public BlankTexture styleFor(IconType iconType, boolean isSelected) {
        // EnumMap.get returns null for any icon type other than the four that the constructor
        // stores.
        return (isSelected ? nightStyles : dayStyles).styles.get(iconType);
    }

    public static class StyleTable {

        public final EnumMap<IconType, BlankTexture> styles = new EnumMap<>(IconType.class);

        public StyleTable(TextureCache cache, IconLoader sprites, boolean background) {
            // One RectFactory instance is shared by all four styles in a table.
            RectFactory gearBtnSelector = new RectFactory();

            putStyle(styles, cache, sprites, background, gearBtnSelector, IconType.PLACE_CATEGORY);
            putStyle(styles, cache, sprites, background, gearBtnSelector, IconType.WARNING);
            putStyle(styles, cache, sprites, background, gearBtnSelector, IconType.PUBLIC_TRANSPORT);
            putStyle(styles, cache, sprites, background, gearBtnSelector, IconType.SPEED_LIMIT_SCALED);
        }

        /**
         * When the loader has an icon set for the type, loads the texture named with a "night_" or
         * "day_" prefix plus the type's resource name and wraps it with a frame source. Otherwise
         * a blank style is stored, so each of the four types always gets an entry.
         */
        public static void putStyle(EnumMap<IconType, BlankTexture> styles, TextureCache cache, IconLoader sprites, boolean background, RectFactory gearBtnSelector, IconType type) {
            BlankTexture style;
            IconSet set = sprites.getIconSet(type);
            if (set != null) {
                RenderFactory texture = cache.loadTexture((background ? "night_" : "day_") + type.resourceName);
                FrameSource spriteSheet = new FrameSource(set, background);
                style = new LayerCache(texture, spriteSheet, gearBtnSelector, set.bitmapSource);
            } else {
                style = BlankTexture.createBlank();
            }

            styles.put(type, style);
        }
    }
}
