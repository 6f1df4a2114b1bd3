/*
 * Selects from a place table the places whose type the feature gate enables, keeping each as a
 * Sample with its location, name, category and place type, in row order.
 */
package app.map.overlay;

import app.data.FeatureGate;
import g.a.tf.model.Shaped;
import g.a.tf.model.binary.Places;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class RandomSampler {
    public static class Sample extends LocatedNode {
        public final int index;

        public final String name;

        public final short flag;

        /**
         * The node must be a Places.PlaceItem. Its category comes from the dictionary through an
         * index masked to its low 16 bits, so a stored -1 reads entry 65535.
         */
        public Sample(Shaped node) {
            super(node);
            Places.PlaceItem place = (Places.PlaceItem)node;
            Places places = place.outer;
            name = places.names[place.position];
            index = places.categoryDict[places.categoryIndexes[place.position] & 0xFFFF];
            flag = places.placeTypes[place.position];
        }

    }

    public final Random random;

    public final List<Sample> samples;

    public final FeatureGate enabled;

    public RandomSampler(FeatureGate gate, Places places) {
        samples = new ArrayList();
        enabled = gate;
        random = new Random();
        int count = places.records.rows.length;
        for (int row = 0; row < count; row++) {
            Places.PlaceItem item = places.new PlaceItem(row, null);
            if (enabled.isEnabled(item.getPlaceType())) {
                samples.add(new Sample(item));
            }
        }
    }

}
