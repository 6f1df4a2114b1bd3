package com.welrira.scribe.model;

/**
 * Screen orientation that a LifecycleEvent reports, named after android.content.res.Configuration's
 * ORIENTATION_* constants.
 */
public enum ScreenOrientation {
    UNDEFINED,
    PORTRAIT,
    LANDSCAPE,
    SQUARE,
    UNKNOWN;

    public static final Companion Companion = new Companion();

    public static final class Companion {

        private Companion() {
        }

        /**
         * "ORIENTATION_PORTRAIT" gives PORTRAIT; a tag that names no orientation gives UNKNOWN.
         */
        public ScreenOrientation fromTag(String tag) {
            String name = tag.startsWith("ORIENTATION_") ? tag.substring("ORIENTATION_".length()) : tag;
            for (ScreenOrientation orientation : values()) {
                if (orientation.name().equals(name)) {
                    return orientation;
                }
            }
            return UNKNOWN;
        }
    }
}
