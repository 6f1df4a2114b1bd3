/*
 * A maneuver item of the warnings type, holding a list of warning entries, each made of a count
 * and the icons that show it.
 */
package app.ar.ui;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;

public class WarningsItem implements ManeuverItem {

    public final ArrayList<WarningEntry> warnings;

    public static final class WarningEntry {
        /**
         * Mutable, unlike the rest of the item, so callers fill it in after creation.
         */
        public int count;

        public final ArrayList<Drawable> icons = new ArrayList<Drawable>();
    }
    public WarningsItem(ArrayList<WarningEntry> warnings) {
        this.warnings = warnings;
    }

    @Override
    public Type getType() {
        return Type.WARNINGS;
    }

}
