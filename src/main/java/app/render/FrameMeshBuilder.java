/*
 * Turns haze items into balloon renderers. Each item's labels are laid out as text anchored by its
 * corner, and a nine-slice frame mesh is built around the text block, with texture coordinates
 * taken from the region named after that corner. Both meshes and the geographic position then go
 * into a VertexBatchRenderer. renderContext and layerProvider are read for every item, so they
 * must be set before buildFrames runs. Items lacking a pinpoint or variant are skipped, so the
 * result can be shorter than the input.
 */
package app.render;

import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;

import app.geo2.GeoPoint;
import app.map.overlay.Projector;
import app.ui.balloon.contract.Anchorable;
import app.ui.balloon.contract.Placeable;
import app.ui.balloon.contract.Renderable;
import app.ui.balloon.shape.IndexedPoint;

import java.util.ArrayList;
import java.util.List;

public class FrameMeshBuilder implements Anchorable {
  /**
   * Inset used twice: in layout units between the outer and inner frame rectangles, and as a
   * fraction of the texture region for the inner UVs.
   */
  private static final float PADDING = 0.5f;

  public static final float[] PADDINGS =
      new float[]{PADDING, PADDING, PADDING, PADDING};
  public static final PointF HALF_PIXEL_OFFSET = new PointF(0.5f / 4, 0.5f / 4);
  public final LabelBuilder sourceProvider;
  public GlyphAtlas renderContext;
  public Resolver layerProvider;

  public FrameMeshBuilder(LabelBuilder sourceProvider) {
    this.sourceProvider = sourceProvider;
  }

  public List<Placeable> buildFrames(List<Renderable> items) {
    List<Placeable> result = new ArrayList<>(items.size());
    for (Renderable item : items) {
      HazeInstance hazeItem = (HazeInstance) item;
      if (hazeItem.pinpoint == null || hazeItem.variant == null) continue;
      GeoPoint pos = GeoPoint.fromCoordinate(hazeItem.pinpoint);

      Corner corner = hazeItem.variant;
      List<GlyphRun> labels = sourceProvider.buildLabels(item);
      GlyphAtlas atlas = renderContext;
      float[] anchor = new float[]{0.0f, 0.0f};
      PointF offset2 = HALF_PIXEL_OFFSET;

      // All sides start at 0.3; bottom corners raise index 1 and top corners raise index 3 to 0.6.
      // BOTTOM_LEFT gives {0.3, 0.6, 0.3, 0.3}, anchor {1, 0} and offset (0.125, 0.125).
      float pad = 0.3f;
      float padTarget = 0.6f;
      float[] mainPadding = new float[]{pad, pad, pad, pad};
      float targetSize = 1f;

      // The four cases cover every Corner and a null variant was already skipped, so offset2 is
      // always reassigned; only BOTTOM_RIGHT keeps the default anchor {0, 0}.
      switch (corner) {
        case BOTTOM_LEFT:
          mainPadding[1] = padTarget;
          anchor = new float[]{1.0f, 0.0f};
          offset2 = new PointF(HALF_PIXEL_OFFSET.x, HALF_PIXEL_OFFSET.y);
          break;
        case TOP_LEFT:
          mainPadding[3] = padTarget;
          anchor = new float[]{1.0f, 1.0f};
          offset2 = new PointF(HALF_PIXEL_OFFSET.x, -HALF_PIXEL_OFFSET.y);
          break;
        case BOTTOM_RIGHT:
          mainPadding[1] = padTarget;
          offset2 = new PointF(-HALF_PIXEL_OFFSET.x, HALF_PIXEL_OFFSET.y);
          break;
        case TOP_RIGHT:
          mainPadding[3] = padTarget;
          anchor = new float[]{0.0f, 1.0f};
          offset2 = new PointF(-HALF_PIXEL_OFFSET.x, -HALF_PIXEL_OFFSET.y);
          break;
      }

      TextLayout mesh1 =
          new TextLayout(
              atlas,
              mainPadding,
              new float[]{0.0f, 0.0f, 0.0f, 0.0f},
              labels,
              anchor,
              targetSize,
              TextLayout.TextAlign.LEFT,
              offset2);

      Resolver backdrop = this.layerProvider;
      Corner frame1 = hazeItem.variant;
      MeshBuilder2 mesh2 = new ShieldTextureSource(new VertexAttributeSpec(this));
      // top is originY + blockHeight and bottom is originY, so for a positive block height top
      // holds the larger y value.
      RectF frame =
          new RectF(
              mesh1.originX,
              mesh1.originY + mesh1.blockHeight,
              mesh1.originX + mesh1.blockWidth,
              mesh1.originY);

      // Inner rectangle, inset 0.5 per side: origin (0, 0) with a 4 by 2 block gives frame (0, 2,
      // 4, 0) and inner (0.5, 1.5, 3.5, 0.5).
      RectF frame1X =
          new RectF(
              frame.left + FrameMeshBuilder.PADDINGS[0],
              frame.top - FrameMeshBuilder.PADDINGS[1],
              frame.right - FrameMeshBuilder.PADDINGS[2],
              frame.bottom + FrameMeshBuilder.PADDINGS[3]);

      // The region is looked up by the corner's enum name, such as "TOP_LEFT".
      ViewBounds uv = backdrop.lookupFont(frame1.name());
      // With every PADDINGS entry at 0.5, frameUV's left and right both come from xAt(0.5) and its
      // top and bottom from yAt(0.5), so the inner rectangle maps to a single texture point.
      RectF frameUV =
          new RectF(
              uv.xAt(FrameMeshBuilder.PADDINGS[0]),
              uv.yAt(1.0f - FrameMeshBuilder.PADDINGS[1]),
              uv.xAt(1.0f - FrameMeshBuilder.PADDINGS[2]),
              uv.yAt(FrameMeshBuilder.PADDINGS[3]));
      // Full region: yAt(1) gives the top edge and yAt(0) the bottom, matching frame's larger-top
      // layout.
      RectF glyphUV =
          new RectF(
              uv.xAt(0.0f),
              uv.yAt(1.0f),
              uv.xAt(1.0f),
              uv.yAt(0.0f));
      Projector vertices = mesh2.vertexBuffers;
      MeshBuffer<IndexedPoint> indices = mesh2.indexBuffer;
      // Vertices must be added between beginBuild and endBuild. addVertex returns the short index
      // that addTriangle uses, and every vertex gets color -1.
      indices.beginBuild();

      // Nine-slice frame: inner rectangle, outer corners and the border strips between them.
      short frameBL = indices.addVertex(new IndexedPoint(vertices.project(frame1X.left, frame1X.bottom), frameUV.left, frameUV.bottom, -1));
      short frameBR = indices.addVertex(new IndexedPoint(vertices.project(frame1X.right, frame1X.bottom), frameUV.right, frameUV.bottom, -1));
      short frameTR = indices.addVertex(new IndexedPoint(vertices.project(frame1X.right, frame1X.top), frameUV.right, frameUV.top, -1));
      short frameTL = indices.addVertex(new IndexedPoint(vertices.project(frame1X.left, frame1X.top), frameUV.left, frameUV.top, -1));

      short lineBL = indices.addVertex(new IndexedPoint(vertices.project(frame.left, frame.bottom), glyphUV.left, glyphUV.bottom, -1));
      short lineBR = indices.addVertex(new IndexedPoint(vertices.project(frame.right, frame.bottom), glyphUV.right, glyphUV.bottom, -1));
      short lineTR = indices.addVertex(new IndexedPoint(vertices.project(frame.right, frame.top), glyphUV.right, glyphUV.top, -1));
      short lineTL = indices.addVertex(new IndexedPoint(vertices.project(frame.left, frame.top), glyphUV.left, glyphUV.top, -1));

      // Edge vertices mix one inner and one outer coordinate, taking the matching UV coordinate
      // from frameUV or glyphUV.
      short outerCenterBL = indices.addVertex(new IndexedPoint(vertices.project(frame1X.left, frame.bottom), frameUV.left, glyphUV.bottom, -1));
      short outerCenterBR = indices.addVertex(new IndexedPoint(vertices.project(frame1X.right, frame.bottom), frameUV.right, glyphUV.bottom, -1));
      short outerRightBR = indices.addVertex(new IndexedPoint(vertices.project(frame.right, frame1X.bottom), glyphUV.right, frameUV.bottom, -1));
      short outerRightTR = indices.addVertex(new IndexedPoint(vertices.project(frame.right, frame1X.top), glyphUV.right, frameUV.top, -1));
      short outerCenterTR = indices.addVertex(new IndexedPoint(vertices.project(frame1X.right, frame.top), frameUV.right, glyphUV.top, -1));
      short outerCenterTL = indices.addVertex(new IndexedPoint(vertices.project(frame1X.left, frame.top), frameUV.left, glyphUV.top, -1));
      short outerLeftTL = indices.addVertex(new IndexedPoint(vertices.project(frame.left, frame1X.top), glyphUV.left, frameUV.top, -1));
      short outerLeftBL = indices.addVertex(new IndexedPoint(vertices.project(frame.left, frame1X.bottom), glyphUV.left, frameUV.bottom, -1));
      // Eighteen triangles from sixteen vertices: two for the inner rectangle, then, going around
      // from bottom-left, two for each corner square and two for the edge strip after it.
      indices.addTriangle(frameBL, frameBR, frameTR);
      indices.addTriangle(frameTR, frameTL, frameBL);
      indices.addTriangle(frameBL, outerLeftBL, lineBL);
      indices.addTriangle(lineBL, outerCenterBL, frameBL);
      indices.addTriangle(frameBL, outerCenterBL, outerCenterBR);
      indices.addTriangle(outerCenterBR, frameBR, frameBL);
      indices.addTriangle(frameBR, outerCenterBR, lineBR);
      indices.addTriangle(lineBR, outerRightBR, frameBR);
      indices.addTriangle(frameBR, outerRightBR, outerRightTR);
      indices.addTriangle(outerRightTR, frameTR, frameBR);
      indices.addTriangle(frameTR, outerRightTR, lineTR);
      indices.addTriangle(lineTR, outerCenterTR, frameTR);
      indices.addTriangle(frameTR, outerCenterTR, outerCenterTL);
      indices.addTriangle(outerCenterTL, frameTL, frameTR);
      indices.addTriangle(frameTL, outerCenterTL, lineTL);
      indices.addTriangle(lineTL, outerLeftTL, frameTL);
      indices.addTriangle(frameTL, outerLeftTL, outerLeftBL);
      indices.addTriangle(outerLeftBL, frameBL, frameTL);

      indices.endBuild();

      // hazeItem.routeInfo must be non-null here; its enabled flag is passed through unchanged.
      VertexBatchRenderer balloon =
          new VertexBatchRenderer(
              mesh1.buildMesh(),
              mesh2.buildMesh(),
              pos,
              hazeItem.routeInfo.enabled
          );
      result.add(balloon);
    }
    return result;
  }

  /**
   * Measures a frame in pixels using the bottom-corner padding. A 5 by 3 block with atlas height
   * 32 gives (5 - 0.25) * 32 = 152 by (3 - 0.25) * 32 = 88, with fractions truncated.
   */
  public static Rect measureFrame(List<GlyphRun> labels, GlyphAtlas atlas) {
    float scale = atlas.height();
    RectF box = TextLayout.measureBlock(labels, 1.0f, new float[]{0.3f, 0.6f, 0.3f, 0.3f});
    return new Rect(0, 0, (int) ((box.width() - 2 * HALF_PIXEL_OFFSET.x) * scale),
        (int) ((box.height() - 2 * HALF_PIXEL_OFFSET.y) * scale));
  }
}
