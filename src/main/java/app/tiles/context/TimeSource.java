/*
 * Supplies the current wall-clock time in milliseconds since the Unix epoch.
 */
package app.tiles.context;

import app.tiles.context.api.TimeSourceApi;

public class TimeSource implements TimeSourceApi {
    public long now() {
        return System.currentTimeMillis();
    }
}
