package com.welrira.scribe.model.events;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.welrira.scribe.model.LogCategory;

import java.util.Date;

/**
 * A plain text log line under a tag (the transaction id of the older log format).
 */
public class LegacyLogEvent extends BaseClientEvent {

    @JsonProperty("tag")
    public String tag;

    public LegacyLogEvent() {
        super();
    }

    public LegacyLogEvent(String tag, LogCategory category, String message) {
        this(tag, new Date(), category, message);
    }

    public LegacyLogEvent(String tag, Date timestamp, LogCategory category, String message) {
        super(timestamp, category, null, null);
        this.tag = tag;
        this.message = message;
    }

    public String getTag() {
        return tag;
    }

    @Override
    public boolean equals(Object o) {
        if (!super.equals(o)) return false;
        LegacyLogEvent that = (LegacyLogEvent) o;
        return tag != null ? tag.equals(that.tag) : that.tag == null;
    }

    @Override
    public int hashCode() {
        return 31 * super.hashCode() + (tag != null ? tag.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "LegacyLogEvent{tag='" + tag + "', timestamp=" + timestamp + ", category=" + category
                + ", message='" + message + "'}";
    }
}
