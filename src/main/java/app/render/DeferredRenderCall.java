/*
 * Captures the arguments of one Renderer.renderDeferred call in final fields, so the call can be
 * handed on as a Runnable and made later with exactly those values.
 */
package app.render;

import app.manager.RouteSection;

public final class DeferredRenderCall implements Runnable {
    private final ObjectCache target;
    private final long time;
    private final Renderer.Callback callback;
    private final RouteSection info;
    private final byte mode;
    private final boolean enabled;

    public DeferredRenderCall(ObjectCache target, long time, Renderer.Callback callback, RouteSection routeInfo, byte mode, boolean enabled) {
        this.target = target;
        this.time = time;
        this.callback = callback;
        this.info = routeInfo;
        this.mode = mode;
        this.enabled = enabled;
    }

    @Override
    public final void run() {
        Renderer.renderDeferred(target, time, callback, info, mode, enabled);
    }
}
