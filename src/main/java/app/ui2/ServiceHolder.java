/*
 * A MapViewListener that declares no methods of its own and only stores the WeakListenerProxy it
 * is given.
 */
package app.ui2;

import app.map.render.MapViewListener;
import app.util.WeakListenerProxy;

public class ServiceHolder implements MapViewListener {
    public final WeakListenerProxy service;

    public ServiceHolder(WeakListenerProxy service) {
        this.service = service;
    }
}
