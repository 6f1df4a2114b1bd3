/*
 * An Indexed base that is also Positioned; AdminAreaEntry extends it.
 */
package g.a.tf.model.binary;

import g.a.tf.model.Positioned;

public abstract class IndexedPositioned extends Indexed implements Positioned {
    public IndexedPositioned(int index) {
        super(index);
    }
}
