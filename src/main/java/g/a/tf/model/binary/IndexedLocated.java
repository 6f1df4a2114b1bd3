/*
 * An Indexed base that is also Locatable, adding no members.
 */
package g.a.tf.model.binary;

import g.a.tf.model.Locatable;

public abstract class IndexedLocated extends Indexed implements Locatable {
    public IndexedLocated(int index) {
        super(index);
    }
}
