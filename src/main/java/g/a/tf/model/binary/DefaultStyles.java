/*
 * A fallback PointSource that ignores every index and always hands back the same fixed color pairs
 * and category of this instance.
 */
package g.a.tf.model.binary;

public class DefaultStyles implements PointSource {
    public final ColorPair pairA = new ColorPairImpl(0, 8421504);
    public final ColorPair pairB = new ColorPairImpl(13421772, 2236962);
    public final ColorPair pairC = new ColorPairImpl(14737632, 0);
    public final ColorCategory defaultCategory = new ColorCategory(-1, 8421504, 4210752, 3);

    @Override
    public ColorCategory getCategory(int index) {
        return this.defaultCategory;
    }

    @Override
    public ColorPair getColor(int index) {
        return this.pairB;
    }

    @Override
    public ColorPair getPointColor(int index) {
        return this.pairA;
    }

    @Override
    public ColorPair getDefaultColor() {
        return this.pairC;
    }

    @Override
    public LabelStyle getLabel(int index) {
        // There is no default label or road style, so callers must handle null from these two
        // lookups.
        return null;
    }

    @Override
    public ColorRange getRoadStyle(int index) {
        return null;
    }
}
