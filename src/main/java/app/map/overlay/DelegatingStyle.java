package app.map.overlay;

/**
 * Wraps a LabelStyle and takes scale and rotation from it as well.
 */
public class DelegatingStyle extends DelegatingLayout {

    public final LabelStyle style;

    public DelegatingStyle(LabelStyle flat) {
        super(flat);
        style = flat;
    }

    @Override
    public double scaleAt(byte zoom, int importance) {
        return style.scaleAt(zoom, importance);
    }

    @Override
    public boolean isRotated() {
        return style.isRotated();
    }

}
