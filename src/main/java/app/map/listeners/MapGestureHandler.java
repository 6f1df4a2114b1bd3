/*
 * Declares one callback that receives two strings and a guidance event.
 */
package app.map.listeners;

import app.guidance.alerts.GuidanceEvent;

public interface MapGestureHandler {

    void handle(final String first, final String second, final GuidanceEvent event);
    
}
