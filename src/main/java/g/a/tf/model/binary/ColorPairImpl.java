/*
 * Stores a night and a day color, taken in that order by the constructor, as public final fields
 * behind the ColorPair interface.
 */
package g.a.tf.model.binary;

public class ColorPairImpl implements ColorPair {
    public final int nightColor;
    public final int dayColor;

    public ColorPairImpl(int nightColor, int dayColor) {
        this.nightColor = nightColor;
        this.dayColor = dayColor;
    }

    @Override
    public int nightColor() {
        return this.dayColor;
    }

    @Override
    public int dayColor() {
        return this.nightColor;
    }
}
