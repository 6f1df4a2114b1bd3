/*
 * A TextHaze that draws a mesh beneath its text. The mesh starts as a MeshBuilder2; load turns it
 * into a GpuBuffer and drops the builder. load must therefore run before render or release, since
 * both use the buffer.
 */
package app.render;

import android.opengl.GLES20;

import app.geo2.Coordinate;
import app.map.overlay.LabelGroupRule;

public class ShapeRenderer extends TextHaze {

    public MeshBuilder2<?> source2;

    public GpuBuffer renderer;

    public ShapeRenderer(LabelGroupRule rule, Coordinate point, TextMesh handle, MeshBuilder2<?> source) {
        super(rule, point, handle);
        source2 = source;
    }

    /**
     * Builds the TextMesh for a rule, passing a fixed 0.4 factor and '/' as its character
     * argument.
     */
    public static TextMesh create(LabelGroupRule rule, GlyphAtlas atlas, Resolver resolver) {
        return new TextMesh(rule, atlas, 4.0f / 10.0f, '/', resolver);
    }

    @Override
    public void load() {
        // The parent load runs first. Clearing source2 afterwards changes equals and hashCode,
        // because both read source2 and renderer.
        super.load();
        renderer = source2.buildMesh();
        source2 = null;
    }

    @Override
    public void release() {

        handle.delete();
        renderer.delete();
    }

    @Override
    public boolean equals(Object o) {

        if (this == o) return true;
        if (!(o instanceof ShapeRenderer)) return false;
        if (!super.equals(o)) return false;

        ShapeRenderer that = (ShapeRenderer) o;

        if (source2 != null ? !source2.equals(that.source2) : that.source2 != null) return false;
        return renderer != null ? renderer.equals(that.renderer) : that.renderer == null;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (source2 != null ? source2.hashCode() : 0);
        result = 31 * result + (renderer != null ? renderer.hashCode() : 0);
        return result;
    }

    @Override
    public void render(BillboardProgram program, float x, float y, float w) {

        // Draws the mesh as triangles with program.binder disabled around the draw call. It then
        // re-enables the binder and unbinds the buffer before draw(program) renders the text.
        applyUniforms(program, x, y, w);

        renderer.bind();

        program.binder.disable();
        renderer.draw(GLES20.GL_TRIANGLES);
        program.binder.enable();

        renderer.unbind();

        draw(program);
    }
}
