package app.logs.client;

/**
 * Categories of the messages that ClientEventLogger sends to the server. value is the name the
 * server's LOGS_CATEGORIES_TO_SEND list and the scribe model's LogCategory use.
 */
public enum LogCategory2 {
    SYSTEM("SYSTEM"),
    GPS("GPS"),
    LIGHT_MANAGER("LIGHT_MANAGER"),
    NETWORK_COMMUNICATION("NETWORK_COMMUNICATION"),
    NETWORK_ANOMALY("NETWORK_ANOMALY"),
    LIVE_TRIPS("LIVE_TRIPS"),
    SEARCH("SEARCH"),
    BATTERY("BATTERY"),
    SYNCHRONIZATION("SYNCHRONIZATION"),
    ROUTE_HANDLING("ROUTE_HANDLING"),
    SMART_POINTS("SMART_POINTS");

    public final String value;

    LogCategory2(String value) {
        this.value = value;
    }

    /**
     * True when value is one of the enabled category names; a null list enables nothing.
     */
    public boolean isEnabled(String[] enabledCategories) {
        if (enabledCategories == null) {
            return false;
        }
        for (String category : enabledCategories) {
            if (value.equals(category)) {
                return true;
            }
        }
        return false;
    }
}
