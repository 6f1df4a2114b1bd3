/*
 * Orders ColorMappingParcelable entries by threshold, highest first, so 0.8 sorts before 0.2; any
 * other object type fails the cast.
 */
package app.stats.ui;

import com.welrira.ui.activity.menus.stats.ColorMappingParcelable;

import java.util.Comparator;

public class ColorMappingComparator implements Comparator {

    @Override
    public int compare(Object o1, Object o2) {
        ColorMappingParcelable mapping1 = (ColorMappingParcelable) o1;
        ColorMappingParcelable mapping2 = (ColorMappingParcelable) o2;
        // Descending by threshold
        return Float.compare(mapping2.threshold, mapping1.threshold);
    }

}
