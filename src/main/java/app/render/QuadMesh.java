package app.render;

import app.geo2.map.overlay.Projector;
import app.render.shape.SpriteVertex;

public class QuadMesh extends ShieldTextureSource {
    public QuadMesh(BlankTexture source, PointSubtexture subtexture, int index) {
        super(MeshBuilder2.DEFAULT_PARAMS);

        // Both vertical offsets are in pixelsPerMeter units, and the horizontal ones are in scale
        // units.
        float pixelsPerMeter = (float) subtexture.heightPx / source.getScale();
        float scale = source.scale * pixelsPerMeter / subtexture.extentY;

        Projector projector = this.projector;

        MeshBuffer<SpriteVertex> buffer = this.buffer;

        // The hot point sits at the origin: the left edge is hotPointX scale units to its left,
        // and the width is extentX scale units.
        float leftOffset = -scale * subtexture.hotPointX;
        float rightOffset = scale * subtexture.extentX + leftOffset;
        float topOffset = pixelsPerMeter * subtexture.hotPointY / subtexture.extentY;
        // The quad is one pixelsPerMeter tall. When hotPointY equals extentY, the top lies at
        // pixelsPerMeter and the bottom at 0.
        float bottomOffset = topOffset - pixelsPerMeter * 1;

        float uLeft = subtexture.uAt(0);
        float vBottom = subtexture.vAt(0);
        float uRight = subtexture.uAt(1);
        float vTop = subtexture.vAt(1);

        buffer.beginBuild();

        short a = buffer.addVertex(new SpriteVertex(projector.project(leftOffset, bottomOffset), uLeft, vBottom, index));
        short b = buffer.addVertex(new SpriteVertex(projector.project(rightOffset, bottomOffset), uRight, vBottom, index));
        short c = buffer.addVertex(new SpriteVertex(projector.project(rightOffset, topOffset), uRight, vTop, index));
        short d = buffer.addVertex(new SpriteVertex(projector.project(leftOffset, topOffset), uLeft, vTop, index));

        // Both triangles share the winding of the corner order bottom-left, bottom-right,
        // top-right, top-left.
        buffer.addTriangle(a, b, c);
        buffer.addTriangle(c, d, a);

        buffer.endBuild();
    }

    public QuadMesh(Texture source, int width, int height) {
        super(MeshBuilder2.DEFAULT_PARAMS);

        Projector projector = this.projector;

        MeshBuffer<SpriteVertex> buffer = this.buffer;

        // A unit-height quad centred on the origin. For 200x100 it spans -1..1 in x and -0.5..0.5
        // in y.
        float aspectRatio = (float) width / height;
        float leftOffset = -aspectRatio * .5f;
        float rightOffset = aspectRatio * .5f;
        float bottomOffset = -0.5f;
        float topOffset = .5f;

        buffer.beginBuild();

        short a = buffer.addVertex(new SpriteVertex(projector.project(leftOffset, bottomOffset), 0, 0, -1));
        short b = buffer.addVertex(new SpriteVertex(projector.project(rightOffset, bottomOffset), 1, 0, -1));
        short c = buffer.addVertex(new SpriteVertex(projector.project(rightOffset, topOffset), 1, 1, -1));
        short d = buffer.addVertex(new SpriteVertex(projector.project(leftOffset, topOffset), 0, 1, -1));

        buffer.addTriangle(a, b, c);
        buffer.addTriangle(c, d, a);

        buffer.endBuild();
    }
}
