/*
 * Appends key=value fields to a log line, each followed by " | " as separator.
 */
package app.core.service;

public final class LogLineBuilder {
    /**
     * Example: appendInt(b, "id", 7) then appendString(b, "st", "ok") leaves "id=7 | st=ok | ";
     * the trailing separator stays.
     */
    public final void appendString(StringBuilder builder, String key, String value) {
        String PROP_KEY_VALUE_DELIMITER = "=";
        builder.append(key).append(PROP_KEY_VALUE_DELIMITER);
        builder.append(value);
        builder.append(" | ");
    }

    public final void appendLong(StringBuilder builder, String key, long value) {
        String PROP_KEY_VALUE_DELIMITER = "=";
        builder.append(key).append(PROP_KEY_VALUE_DELIMITER);
        builder.append(value);
        builder.append(" | ");
    }

    public final void appendInt(StringBuilder builder, String key, int value) {
        String PROP_KEY_VALUE_DELIMITER = "=";
        builder.append(key).append(PROP_KEY_VALUE_DELIMITER);
        builder.append(value);
        builder.append(" | ");
    }
}
