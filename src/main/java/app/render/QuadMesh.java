/*
 * Builds a mesh for one textured quad: four projected vertices joined into two triangles in the
 * inherited index buffer. The first constructor sizes the quad from a subtexture and places its
 * hot point at the origin. The second centres a quad one unit high whose width follows the image's
 * aspect ratio. Both wrap their vertices in beginBuild and endBuild.
 */
package app.render;

import app.map.overlay.Projector;
import app.ui.balloon.shape.IndexedPoint;

public class QuadMesh extends ShieldTextureSource {
    public QuadMesh(BlankTexture source, PointSubtexture subtexture, int index) {
        super(MeshBuilder2.DEFAULT_PARAMS);

        // The quad is pixelsPerMeter tall and scale times the subtexture width wide.
        float pixelsPerMeter = (float) subtexture.heightPx / source.getScale();
        float scale = source.aspect * pixelsPerMeter / subtexture.height;

        Projector projector = this.vertexBuffers;

        MeshBuffer<IndexedPoint> buffer = this.indexBuffer;

        // Offsetting left by scale times hotPointX puts the hot point at x = 0; topOffset does the
        // same vertically.
        float leftOffset = -scale * subtexture.hotPointX;
        float rightOffset = scale * subtexture.width + leftOffset;
        float topOffset = pixelsPerMeter * subtexture.hotPointY / subtexture.height;
        float bottomOffset = topOffset - pixelsPerMeter * 1;

        float uLeft = subtexture.xAt(0);
        float vBottom = subtexture.yAt(0);
        float uRight = subtexture.xAt(1);
        float vTop = subtexture.yAt(1);

        buffer.beginBuild();

        // Vertices go bottom-left, bottom-right, top-right, top-left, so triangles a-b-c and c-d-a
        // cover the quad with the same winding.
        short a = buffer.addVertex(new IndexedPoint(projector.project(leftOffset, bottomOffset), uLeft, vBottom, index));
        short b = buffer.addVertex(new IndexedPoint(projector.project(rightOffset, bottomOffset), uRight, vBottom, index));
        short c = buffer.addVertex(new IndexedPoint(projector.project(rightOffset, topOffset), uRight, vTop, index));
        short d = buffer.addVertex(new IndexedPoint(projector.project(leftOffset, topOffset), uLeft, vTop, index));

        buffer.addTriangle(a, b, c);
        buffer.addTriangle(c, d, a);

        buffer.endBuild();
    }

    public QuadMesh(Texture source, int width, int height) {
        super(MeshBuilder2.DEFAULT_PARAMS);

        Projector projector = this.vertexBuffers;

        MeshBuffer<IndexedPoint> buffer = this.indexBuffer;

        // A 640x480 image gives an aspect of about 1.333, so x runs from about -0.667 to 0.667
        // while y spans -0.5 to 0.5.
        float aspectRatio = (float) width / height;
        float leftOffset = -aspectRatio * .5f;
        float rightOffset = aspectRatio * .5f;
        float bottomOffset = -0.5f;
        float topOffset = .5f;

        buffer.beginBuild();

        // Texture coordinates cover the whole 0..1 range, and each vertex carries index -1.
        short a = buffer.addVertex(new IndexedPoint(projector.project(leftOffset, bottomOffset), 0, 0, -1));
        short b = buffer.addVertex(new IndexedPoint(projector.project(rightOffset, bottomOffset), 1, 0, -1));
        short c = buffer.addVertex(new IndexedPoint(projector.project(rightOffset, topOffset), 1, 1, -1));
        short d = buffer.addVertex(new IndexedPoint(projector.project(leftOffset, topOffset), 0, 1, -1));

        buffer.addTriangle(a, b, c);
        buffer.addTriangle(c, d, a);

        buffer.endBuild();
    }
}
