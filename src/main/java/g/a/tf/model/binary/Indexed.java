/*
 * A base class that keeps a fixed int index for its subclasses to look up their data.
 */
package g.a.tf.model.binary;

import g.a.tf.model.Marker;

public abstract class Indexed implements Marker {
    public final int index;

    public Indexed(int index) {
        this.index = index;
    }
}
