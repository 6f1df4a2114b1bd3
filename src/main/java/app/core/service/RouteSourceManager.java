/*
 * Holds the route source image and its checksum as one ImageHashPair, first built from JSON.
 * updateSource swaps in a new pair and notifies the listener, and getConvertible exposes the
 * current pair.
 */
package app.core.service;

import app.json.JsonObject;
import app.model2.Checksum;
import app.model2.ImageHashPair;
import app.model2.RawImage;

public class RouteSourceManager extends NotifyingManager {
    public ImageHashPair routeSource;

    public RouteSourceManager(NotifyingManager.Listener listener, JsonObject data) {
        super(listener);
        this.routeSource = new ImageHashPair(data);
    }

    public void updateSource(RawImage image, Checksum hash) {
        this.routeSource = new ImageHashPair(image, hash);
        this.notifyListener();
    }

    @Override
    public JsonObject.Convertible getConvertible() {
        return this.routeSource;
    }

}
