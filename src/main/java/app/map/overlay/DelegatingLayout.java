/*
 * Abstract LabelStyle whose colour, category, label and road-style lookups all forward to the
 * wrapped PointSource by index. Any LabelStyle methods not forwarded here must come from a
 * subclass, and base must be non-null before any lookup.
 */
package app.map.overlay;

import g.a.tf.model.binary.ColorCategory;
import g.a.tf.model.binary.ColorPair;
import g.a.tf.model.binary.ColorRange;
import g.a.tf.model.binary.PointSource;

public abstract class DelegatingLayout implements LabelStyle {
    public final PointSource base;

    @Override
    public ColorCategory getCategory(int index) {
        return base.getCategory(index);
    }

    @Override
    public ColorPair getColor(int index) {
        return base.getColor(index);
    }

    @Override
    public g.a.tf.model.binary.LabelStyle getLabel(int index) {
        return base.getLabel(index);
    }

    @Override
    public ColorRange getRoadStyle(int index) {
        return base.getRoadStyle(index);
    }

    @Override
    public ColorPair getPointColor(int index) {
        return base.getPointColor(index);
    }

    @Override
    public ColorPair getDefaultColor() {
        return base.getDefaultColor();
    }

    public DelegatingLayout(PointSource styles) {
        base = styles;
    }

}
