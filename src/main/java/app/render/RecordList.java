/*
 * Read-only list over the points of the Path2 held by a TextureRef. size tracks the path's current
 * point count, and each get builds a new RouteSegmentSource for that index.
 */
package app.render;

import app.manager.Path2;

import java.util.AbstractList;

public class RecordList extends AbstractList {
    public final TextureRef source;
    public final byte kind;

    public RecordList(TextureRef source, byte kind) {
        this.source = source;
        this.kind = kind;
    }

    @Override
    public Object get(int index) {
        return new RouteSegmentSource(this, index);
    }

    @Override
    public int size() {
        return ((Path2) this.source.texture).points.size();
    }
}
