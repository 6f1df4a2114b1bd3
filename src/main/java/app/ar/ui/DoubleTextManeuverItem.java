/*
 * Immutable title and subtitle row of type DOUBLE_TEXT, built with maneuver_double_text_holder.
 */
package app.ar.ui;

public class DoubleTextManeuverItem implements ManeuverItem {
    public final String title, subtitle;

    public DoubleTextManeuverItem(String title, String subtitle) {
        this.title = title;
        this.subtitle = subtitle;
    }

    @Override
    public Type getType() {
        return Type.DOUBLE_TEXT;
    }
}
