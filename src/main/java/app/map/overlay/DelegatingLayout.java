package app.map.overlay;

import g.a.tf.model.binary.ColorCategory;
import g.a.tf.model.binary.ColorPair;
import g.a.tf.model.binary.ColorRange;
import g.a.tf.model.binary.PointSource;
import app.map.model.binary.TextStyle;

/**
 * Label style that passes every lookup, with the same index, to the given point source. A subclass
 * can override single lookups and keep the rest.
 */
public abstract class DelegatingLayout implements LabelStyle {
    public final PointSource base;

    @Override
    public ColorCategory getCategory(int $index) {
        return base.getCategory($index);
    }

    @Override
    public ColorPair getEdge(int $index) {
        return base.getEdge($index);
    }

    @Override
    public TextStyle getLabel(int $index) {
        return base.getLabel($index);
    }

    @Override
    public ColorRange getRoadStyle(int $index) {
        return base.getRoadStyle($index);
    }

    @Override
    public ColorPair getLeg(int $index) {
        return base.getLeg($index);
    }

    @Override
    public ColorPair getBounds() {
        return base.getBounds();
    }

    public DelegatingLayout(PointSource $styles) {
        base = $styles;
    }

}
