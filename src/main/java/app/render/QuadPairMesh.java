/*
 * Builds a fixed mesh of two unit-wide quads that meet on the y = 0 line, one above and one below
 * it. The vertices on that line carry offsetX for the upper quad and offsetY for the lower quad,
 * while the outer vertices carry 0. ColorVertexFormat supplies the attribute layout.
 */
package app.render;

import app.map.overlay.Projector;
import app.ui.balloon.shape.IntKey;

public class QuadPairMesh extends MeshBuilder2<IntKey> {

    /**
     * The limit 8 and total 12 equal the eight vertices and twelve indices (four triangles) the
     * constructor adds.
     */
    public static final Counter LAYOUT = new Counter() {
        @Override
        public int getCurrent() {
            return 1;
        }

        @Override
        public int getLimit() {
            return 8;
        }

        @Override
        public int getTotal() {
            return 12;
        }
    };

    public QuadPairMesh(int x, int y) {
        super(LAYOUT);
        int offsetX = x;
        int offsetY = y;
        Projector builder = vertexBuffers;
        MeshBuffer<IntKey> mesh = indexBuffer;

        // Vertices and triangles must be added between beginBuild and endBuild.
        mesh.beginBuild();
        {
            // Upper quad: its bottom edge on y = 0 carries offsetX and its top edge at 0.5 carries
            // 0. Its triangles wind counter-clockwise in these input coordinates, which matters
            // with the back-face culling set in ShaderProgram.use.
            short v0 = mesh.addVertex(new IntKey(builder.project(-0.5f, 0), offsetX));
            short v1 = mesh.addVertex(new IntKey(builder.project(0.5f, 0), offsetX));
            short v2 = mesh.addVertex(new IntKey(builder.project(0.5f, 0.5f), 0));
            short v3 = mesh.addVertex(new IntKey(builder.project(-0.5f, 0.5f), 0));

            mesh.addTriangle(v0, v1, v2);
            mesh.addTriangle(v2, v3, v0);

            // Lower quad: the y = 0 edge, listed right to left, carries offsetY and the edge at
            // -0.5 carries 0. Listing it in this order keeps the winding counter-clockwise.
            short v4 = mesh.addVertex(new IntKey(builder.project(0.5f, 0), offsetY));
            short v5 = mesh.addVertex(new IntKey(builder.project(-0.5f, 0), offsetY));
            short v6 = mesh.addVertex(new IntKey(builder.project(-0.5f, -0.5f), 0));
            short v7 = mesh.addVertex(new IntKey(builder.project(0.5f, -0.5f), 0));

            mesh.addTriangle(v4, v5, v6);
            mesh.addTriangle(v6, v7, v4);
        }
        mesh.endBuild();
    }

    @Override
    public VertexAttributes<IntKey> createVertexSource() {
        return ColorVertexFormat.FORMAT;
    }
}
