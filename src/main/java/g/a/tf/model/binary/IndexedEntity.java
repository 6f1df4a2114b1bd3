/*
 * An Indexed base that must also supply a coordinate sequence, as RoadSegment does.
 */
package g.a.tf.model.binary;

import g.a.tf.model.Polygonal;

public abstract class IndexedEntity extends Indexed implements Polygonal {
    public IndexedEntity(int index) {
        super(index);
    }
}
