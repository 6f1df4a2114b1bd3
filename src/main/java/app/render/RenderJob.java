/*
 * Captures every argument of one renderTile call, including the Renderer to call it on, in final
 * fields. The tile render can then be passed around as a Runnable and run later; run makes that
 * single call and nothing else.
 */
package app.render;

import g.a.tf.model.binary.TileIdentifier;
import app.map.render.MapRenderBuffer;

public final class RenderJob implements Runnable {
    private final Renderer renderer;
    private final ObjectCache target;
    private final long time;
    private final TileIdentifier tile;
    private final DayNightStyles config;
    private final ResourceOverlayAdapter state;
    private final Object payload;
    private final MapRenderBuffer callback;

    public RenderJob(Renderer renderer, ObjectCache target, long time, TileIdentifier tile,
                     DayNightStyles config, ResourceOverlayAdapter state, Object payload, MapRenderBuffer callback) {
        this.renderer = renderer;
        this.target = target;
        this.time = time;
        this.tile = tile;
        this.config = config;
        this.state = state;
        this.payload = payload;
        this.callback = callback;
    }

    @Override
    public final void run() {
        renderer.renderTile(target, time, tile, config, state, payload, callback);
    }
}
