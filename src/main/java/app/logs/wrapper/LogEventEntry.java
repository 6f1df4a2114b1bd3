/*
 * Immutable value that pairs a client event with its sent and last-log flags; insert turns these
 * into stored rows. Equality and hashing cover all three fields, so two entries for the same event
 * with different flags are not equal.
 */
package app.logs.wrapper;

import com.welrira.scribe.model.events.BaseClientEvent;

import kotlin.jvm.internal.Intrinsics;

public final class LogEventEntry {

    public final BaseClientEvent event;
    public final boolean sent;
    public final boolean asLastLog;

    public LogEventEntry(BaseClientEvent event, boolean sent, boolean asLastLog) {
        // The event is required, while the flags are plain booleans with no null state.
        if (event == null) {
            Intrinsics.checkParameterIsNotNull(event, "event");
            throw null;
        }

        this.event = event;
        this.sent = sent;
        this.asLastLog = asLastLog;
    }


    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof LogEventEntry) {
                LogEventEntry that = (LogEventEntry)other;
                if (Intrinsics.areEqual(this.event, that.event) && this.sent == that.sent &&
                        this.asLastLog == that.asLastLog) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }


    @Override
    public int hashCode() {
        int value = this.event != null ? this.event.hashCode() : 0;
        // The parts combine as (eventHash * 31 + sent) * 31 + asLastLog, with each flag counted as
        // 1 or 0. An event hash of 1 with sent true and asLastLog false gives (31 + 1) * 31 + 0 =
        // 992.
        int result = value * 31;
        value = this.sent ? 1 : 0;
        int bit = value;
        if (value != 0) {
            bit = 1;
        }

        result = (result + bit) * 31;
        value = this.asLastLog ? 1 : 0;
        bit = value;
        if (value != 0) {
            bit = 1;
        }

        return result + bit;
    }

    
    @Override
    public String toString() {
        return "LogEventWrapper(event=" + this.event + ", sent=" + this.sent + ", asLastLog=" + this.asLastLog + ")";
    }
}
