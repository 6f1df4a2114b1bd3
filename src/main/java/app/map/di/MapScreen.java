/*
 * Lifecycle hooks for a map screen: attach with a GuidanceEvent, pause, resume and destroy.
 */
package app.map.di;

import app.guidance.alerts.GuidanceEvent;

public interface MapScreen {
    void attach(GuidanceEvent guidanceEvent);

    void destroy();

    void pause();

    void resume();
}
