/*
 * Holds two GPU buffers, a target point, a new TransformState and an enabled flag, and draws a
 * given buffer as triangles while the haze texture of a HazeProgram2 is enabled.
 */
package app.render;

import android.opengl.GLES20;

import app.geo2.GeoPoint;
import app.ui.balloon.contract.Decorable;
import app.ui.balloon.contract.Placeable;

public class VertexBatchRenderer implements Placeable {
    public final GpuBuffer bufferA;
    public final GpuBuffer bufferB;
    public final GeoPoint target;
    public final TransformState state;
    public final boolean enabled;

    public VertexBatchRenderer(GpuBuffer bufferA, GpuBuffer bufferB, GeoPoint target, boolean enabled) {
        this.bufferA = bufferA;
        this.bufferB = bufferB;
        this.target = target;
        this.state = new TransformState();
        this.enabled = enabled;
    }

    /**
     * Draws the buffer as triangles with the haze texture of the program bound.
     */
    public final void render(GpuBuffer buffer, Decorable representation) {
        // The buffer is bound before the texture is enabled, and the steps are undone in reverse
        // order after the draw, so neither stays active for the next draw.
        buffer.bind();
        ((HazeProgram2) representation).hazeTexture.enable();
        // The representation must be a HazeProgram2, or the casts throw ClassCastException.
        buffer.draw(GLES20.GL_TRIANGLES);
        ((HazeProgram2) representation).hazeTexture.disable();
        buffer.unbind();
    }
}
