package app.hints.search.index;

import static org.junit.Assert.assertEquals;

import app.geo2.GeoPoint;
import app.geo2.LocationPoint;
import app.hints.Hint;
import app.hints.HintData;
import app.model2.FavoriteLocation;
import app.model2.Waypoint;
import app.search3.RollingHashMatcher;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class HintRankerTest {

    static HintData stored(String label) {
        return new HintData(new FavoriteLocation(label,
                new Waypoint(new LocationPoint(new GeoPoint(52.23, 21.01), 0), null)), null);
    }

    @Test
    public void storedHintsMatchingTheQueryComeTightestFirst() {
        List<HintData> hints = Arrays.asList(stored("Praca, Marszałkowska 10"), stored("Dom"),
                stored("Marszałkowska"));

        // The query is typed without the Polish letter; the matcher folds it.
        List<String> names = new ArrayList<String>();
        for (Hint hint : new HintRanker().rank(hints, new RollingHashMatcher("marszal"))) {
            names.add(hint.getName());
        }
        assertEquals(Arrays.asList("Marszałkowska", "Praca, Marszałkowska 10"), names);
    }
}
