package app.map.overlay;

import g.a.tf.model.binary.ColorCategory;
import g.a.tf.model.binary.ColorRange;

import java.util.ArrayList;
import java.util.List;

/**
 * One piece of a route line between two anchors of a tile, widened to both sides by its offsets.
 * Each end is a Joint whose edge points are adjusted where segments meet, and toVertices cuts the
 * widened piece into triangles.
 */
public class Segment {

    public final Joint start;
    public final Joint end;
    public final float width;
    public final ColorCategory edge;
    public final ColorRange cap;
    public final ColorRange category;
    public final byte flags;

    /**
     * startX/startY is the offset from start to its left edge, endX/endY the offset from end to its
     * left edge as seen from end; the angles are the directions in which the segment leaves each
     * end.
     */
    public Segment(AnchorPoint startVertex, AnchorPoint endVertex, float startX, float startY, float endX, float endY,
            float startAngle, float endAngle, float width, ColorCategory edge, ColorRange cap, ColorRange category,
            byte flags, int startIndex, int endIndex) {
        this.start = new Joint(startVertex, startX, startY, startAngle, startIndex);
        this.end = new Joint(endVertex, endX, endY, endAngle, endIndex);
        this.width = width;
        this.edge = edge;
        this.cap = cap;
        this.category = category;
        this.flags = flags;
    }

    /**
     * Two triangles for the widened segment, then, for each end asked for that has a join point, a
     * triangle filling the gap to that point. Texture u runs along the segment, v across it.
     */
    public List<Vertex> toVertices(boolean withStart, boolean withEnd, SegmentStrategy strategy) {
        Interpolator interpolator = strategy.interpolatorFor(this);
        float length = (float) Math.hypot(end.vertex.x - start.vertex.x, end.vertex.y - start.vertex.y);
        float widthToLength = length == 0 ? 0 : width / length;
        // As seen from start, end's left edge lies on start's right side.
        Vertex sl = new Vertex(start, start.left, 0, 0, length, widthToLength, interpolator);
        Vertex sr = new Vertex(start, start.right, 0, 1, length, widthToLength, interpolator);
        Vertex el = new Vertex(end, end.right, 1, 0, length, widthToLength, interpolator);
        Vertex er = new Vertex(end, end.left, 1, 1, length, widthToLength, interpolator);
        List<Vertex> vertices = new ArrayList<Vertex>();
        vertices.add(sl);
        vertices.add(sr);
        vertices.add(el);
        vertices.add(el);
        vertices.add(sr);
        vertices.add(er);
        if (withStart) {
            addJoin(vertices, start, 0, length, widthToLength, interpolator);
        }
        if (withEnd) {
            addJoin(vertices, end, 1, length, widthToLength, interpolator);
        }
        return vertices;
    }

    public static void addJoin(List<Vertex> vertices, Joint joint, float u, float length, float widthToLength,
            Interpolator interpolator) {
        if (joint.joinPoint == null) {
            return;
        }
        // The earlier joint of a round join fills towards its left edge, the later towards its right.
        Point2D side = joint.roundJoin ? joint.left : joint.right;
        float v = joint.roundJoin ? 0 : 1;
        vertices.add(new Vertex(joint, joint.vertex, u, 0.5f, length, widthToLength, interpolator));
        vertices.add(new Vertex(joint, side, u, v, length, widthToLength, interpolator));
        vertices.add(new Vertex(joint, joint.joinPoint, u, v, length, widthToLength, interpolator));
    }

    /**
     * One end of a segment: its anchor, the direction it leaves in and its two edge points.
     */
    public class Joint implements Comparable<Joint> {
        public final AnchorPoint vertex;
        public final float angle;
        public final int index;
        public Point2D left;
        public Point2D right;
        public Point2D joinPoint;
        public boolean roundJoin;

        public Joint(AnchorPoint vertex, float offsetX, float offsetY, float angle, int index) {
            this.vertex = vertex;
            this.angle = angle;
            this.index = index;
            this.left = new Point2D(vertex.x + offsetX, vertex.y + offsetY);
            this.right = new Point2D(vertex.x - offsetX, vertex.y - offsetY);
        }

        /**
         * The other end of the same segment.
         */
        public Joint opposite() {
            return this == start ? end : start;
        }

        @Override
        public int compareTo(Joint other) {
            return Float.compare(angle, other.angle);
        }
    }

    /**
     * A triangle corner: the anchor it belongs to as position, the way to its edge point as offset,
     * the segment's length and width to length, and its texture coordinates.
     */
    public static class Vertex extends ProjectedPoint {
        public final Joint segment;
        public final float offsetX;
        public final float offsetY;
        public final float length;
        public final float widthToLength;
        public final float u;
        public final float v;

        public Vertex(Joint joint, Point2D point, float u, float v, float length, float widthToLength,
                Interpolator interpolator) {
            super(joint.vertex.x, joint.vertex.y);
            this.segment = joint;
            this.offsetX = point.x - joint.vertex.x;
            this.offsetY = point.y - joint.vertex.y;
            this.length = length;
            this.widthToLength = widthToLength;
            this.u = interpolator.identity(u);
            this.v = interpolator.apply(v);
        }

        @Override
        public float getLeft() {
            return offsetX;
        }

        @Override
        public float getTop() {
            return offsetY;
        }

        @Override
        public float getRight() {
            return length;
        }

        @Override
        public float getBottom() {
            return widthToLength;
        }

        @Override
        public float getWidth() {
            return u;
        }

        @Override
        public float getHeight() {
            return v;
        }
    }

    /**
     * Maps a texture coordinate of the segment into the part of the texture its flags pick.
     */
    public interface Interpolator {
        float apply(float t);

        float identity(float t);
    }

    public interface SegmentStrategy {
        Interpolator interpolatorFor(Segment shape);
    }
}
