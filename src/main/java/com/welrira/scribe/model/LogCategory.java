package com.welrira.scribe.model;

/**
 * Category of a client event in the scribe log model. The display name is what the server's
 * LOGS_CATEGORIES_TO_SEND list holds.
 */
public enum LogCategory {
    SYSTEM("SYSTEM"),
    UI("UI"),
    GPS("GPS"),
    SEARCH("SEARCH"),
    STORAGE("STORAGE"),
    ROUTE_STORE("ROUTE_STORE"),
    ROUTE_HANDLING("ROUTE_HANDLING"),
    NETWORK_COMMUNICATION("NETWORK_COMMUNICATION"),
    NETWORK_ANOMALY("NETWORK_ANOMALY"),
    LIVE_TRIPS("LIVE_TRIPS"),
    SMART_POINTS("SMART_POINTS"),
    OGL("OGL"),
    LIGHT_MANAGER("LIGHT_MANAGER"),
    DAYLIGHT("DAYLIGHT");

    public static final Companion Companion = new Companion();

    private final String displayName;

    LogCategory(String displayName) {
        this.displayName = displayName;
    }

    public String getDisplayName() {
        return displayName;
    }

    public static final class Companion {

        private Companion() {
        }

        /**
         * The category with this display name, or null when there is none.
         */
        public LogCategory fromString(String displayName) {
            for (LogCategory category : values()) {
                if (category.displayName.equals(displayName)) {
                    return category;
                }
            }
            return null;
        }
    }
}
