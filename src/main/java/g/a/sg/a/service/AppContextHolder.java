/*
 * Wraps one StringResolver, which TrafficMonitor uses for strings and for the Android Context.
 */
package g.a.sg.a.service;

import app.tiles.context.StringResolver;

public class AppContextHolder {

    public final StringResolver context;

    public AppContextHolder(StringResolver context) {
        this.context = context;
    }
}
