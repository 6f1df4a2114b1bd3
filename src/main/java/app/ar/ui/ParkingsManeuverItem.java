/*
 * Item with no data; its type selects the PARKINGS row.
 */
package app.ar.ui;

public class ParkingsManeuverItem implements ManeuverItem {
    @Override
    public Type getType() {
        return Type.PARKINGS;
    }
}
