/*
 * Holds a GL surface view, the overlay renderer drawn into it and a rendering flag. RenderTask is
 * a Runnable whose run passes its target field to execute, so target must be set before the task
 * runs.
 */
package app.map.render;

import android.opengl.GLSurfaceView;

import app.render.OverlayListener;

public class GlRenderHost {

    public final OverlayListener renderer;
    public GLSurfaceView surfaceView;
    public boolean rendering;

    public GlRenderHost(final GLSurfaceView surfaceView, final OverlayListener renderer) {
        this.surfaceView = surfaceView;
        this.renderer = renderer;
    }

    public static abstract class RenderTask implements Runnable {
        public OverlayListener target;

        @Override
        public final void run() {
            execute(this.target);
        }

        public abstract void execute(OverlayListener target);
    }
}
