/*
 * Icon kinds, each naming the registry resource its sprites load from and the scale it is drawn
 * at.
 */
package app.map.draw.cache;

import net.obderia.icons.IconNames;

public enum IconType implements IconNames {
    /**
     * PLACE_CATEGORY must stay the first constant, because IconLoader gives ordinal 0 the prefix
     * index.
     */
    PLACE_CATEGORY("icons.plc", 1),
    PUBLIC_TRANSPORT("icons.pub", 1),
    RESULT_MARKER("icons.mrk", 1),
    RESULT_GROUP("icons.grp", 1),
    SPEED_LIMIT("icons.lim", 1),
    SPEED_LIMIT_SCALED("icons.lim", .17f),
    COUPON("icons.cpn", 1),
    SERVICE("icons.srv", 1),
    DECORATION("icons.dec", 1),
    VOICE("icons.snd", 1),
    PLACE_INFO_BUTTON("icons.pib", 1),
    WARNING("icons.wrn", 1),
    NOTIFICATIONS("icons.not", 1),
    PARKING_TYPE("icons.par", 1);

    public final String resourceName;
    public final float scale;

    private IconType(String resourceName, float scale) {
        this.resourceName = resourceName;
        this.scale = scale;
    }

    /**
     * First match in declaration order, so the name shared by the speed limit pair returns
     * SPEED_LIMIT; an unknown or null name gives null.
     */
    public static IconType fromResourceName(String resourceName) {
        for (IconType type : values()) {
            if (type.resourceName.equals(resourceName))
                return type;
        }

        return null;
    }
}
