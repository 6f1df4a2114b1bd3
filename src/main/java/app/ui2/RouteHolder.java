/*
 * Hands out whichever reporter the route field holds; null until assigned.
 */
package app.ui2;

import app.crash.ReporterProvider;
import app.crash.UncaughtExceptionReporter;

public class RouteHolder implements ReporterProvider {
    public UncaughtExceptionReporter route;

    @Override
    public UncaughtExceptionReporter getReporter() {
        return route;
    }
}
