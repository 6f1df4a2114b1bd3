package com.welrira.scribe.model.events;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.welrira.scribe.model.LogCategory;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Date;

/**
 * An exception caught by the app: a message, a longer description and the stack trace as text.
 */
public class CrashEvent extends BaseClientEvent {

    @JsonProperty("description")
    public String description;
    @JsonProperty("stackTrace")
    public String stackTrace;

    public CrashEvent() {
        super();
    }

    public CrashEvent(LogCategory category, String message, String description, Throwable throwable) {
        super(new Date(), category, null, null);
        this.message = message;
        this.description = description;
        if (throwable != null) {
            StringWriter writer = new StringWriter();
            throwable.printStackTrace(new PrintWriter(writer));
            this.stackTrace = writer.toString();
        }
    }

    @Override
    public boolean equals(Object o) {
        if (!super.equals(o)) return false;
        CrashEvent that = (CrashEvent) o;
        return (description != null ? description.equals(that.description) : that.description == null)
                && (stackTrace != null ? stackTrace.equals(that.stackTrace) : that.stackTrace == null);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (description != null ? description.hashCode() : 0);
        return 31 * result + (stackTrace != null ? stackTrace.hashCode() : 0);
    }
}
