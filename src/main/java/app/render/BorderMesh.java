/*
 * Builds one quad in its constructor: four vertices spanning x -0.5 to 0.5 and y 0 to 1, all in
 * one color, joined into two triangles between beginBuild and endBuild.
 */
package app.render;

import app.map.overlay.Projector;
import app.ui.balloon.shape.IndexedPoint;

public class BorderMesh extends ShieldTextureSource {
  public BorderMesh(float s, int color) {
    super(MeshBuilder2.DEFAULT_PARAMS);
    Projector vb = this.vertexBuffers;
    MeshBuffer<IndexedPoint> ib = this.indexBuffer;

    // v = 1.5 / s, so s = 3 gives 0.5.
    float v = 0.5f * 3f / s;

    ib.beginBuild();

    short bl = ib.addVertex(new IndexedPoint(vb.project(-0.5f, 0), 0, 0, color));
    short br = ib.addVertex(new IndexedPoint(vb.project(0.5f, 0), 1.5f, 0, color));
    short tr = ib.addVertex(new IndexedPoint(vb.project(0.5f, 1), 1.5f, v, color));
    short tl = ib.addVertex(new IndexedPoint(vb.project(-0.5f, 1), 0, v, color));

    ib.addTriangle(bl, br, tr);
    ib.addTriangle(tr, tl, bl);

    ib.endBuild();
  }
}
