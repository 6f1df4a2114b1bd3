/*
 * Stores one log event as a JSON string in a Realm object, keyed by a numeric primary key, with
 * two flags: whether the event has been sent and whether it is marked as the last log. The final
 * accessors only read or assign these public fields.
 */
package com.welrira.services.core.logs.eventlogs;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class LogEventWrapperDocument extends RealmObject
{
    @PrimaryKey
    public long id;
    public String eventJson;
    public boolean sent;
    public boolean asLastLog;

    /**
     * No-argument constructor, which Realm model classes need; it sets id to -1 and eventJson to
     * an empty string, and leaves both flags false.
     */
    public LogEventWrapperDocument()
    {
        this.id = -1;
        this.eventJson = "";
    }

    public LogEventWrapperDocument(long id, String eventJson, boolean sent, boolean asLastLog)
    {
        this.id = id;
        this.eventJson = eventJson;
        this.sent = sent;
        this.asLastLog = asLastLog;
    }

    public final long getId()
    {
        return this.id;
    }

    public final void setId(long id)
    {
        this.id = id;
    }

    public final String getEventJson()
    {
        return eventJson;
    }

    public final void setEventJson(String eventJson)
    {
        this.eventJson = eventJson;
    }

    public final boolean getSent()
    {
        return sent;
    }

    public final void setSent(boolean sent)
    {
        this.sent = sent;
    }

    public final boolean getAsLastLog()
    {
        return asLastLog;
    }

    public final void setAsLastLog(boolean asLastLog)
    {
        this.asLastLog = asLastLog;
    }
}
