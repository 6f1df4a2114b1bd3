package app.route.snap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.geo2.GeoPoint;
import app.model2.LocationInfo;
import app.model2.SectionControlAttributes;
import app.model2.SpeedLimitInfo;
import app.model2.Warning;
import app.preferences.DefaultPreferences;
import app.route.RouteEntry;
import app.route.RouteEntryImpl;
import app.route.RouteTracker;
import app.util.GeoMath;
import g.a.tf.model.binary.Landmarks;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SnappedSectionFinderTest {

    private static final GeoPoint A = new GeoPoint(50.00, 14.00);
    private static final GeoPoint B = new GeoPoint(50.01, 14.01);
    private static final GeoPoint C = new GeoPoint(50.02, 14.02);

    private static SnapResult snapAt(GeoPoint position, long realTime) {
        LocationInfo record = new LocationInfo(position, 25f, 45f, 5f, new Date(realTime), 5f, new Date(realTime),
                new Date(realTime), null);
        SnapResult snap = new SnapResult();
        snap.data = new SnapResult.SnapData(record, position, 25f, 45f);
        return snap;
    }

    private static Collection<SnappedSectionControl> findWhenSettled(SnappedSectionFinder finder, RouteTracker tracker,
            SnapResult snap, Collection<RouteEntry> entries) throws Exception {
        for (int i = 0; i < 50 && tracker.nodeContainers.isEmpty(); i++) {
            finder.findSections(snap, entries);
            tracker.manager.submit(() -> { }).get();
        }
        return finder.findSections(snap, entries);
    }

    // Passing the entry gateway starts the section; halfway along its gates the progress is a half
    // and the distance passed is the length driven since the gateway.
    @Test
    public void passingTheGatewayStartsTheSectionAndTracksProgress() throws Exception {
        SpeedLimitInfo attributes = new SpeedLimitInfo(null, null, 0, 0, null, null, null, null, null, null, null, null);
        SectionControlAttributes section = new SectionControlAttributes(new Landmarks((byte) 5, new GeoPoint[]{A, B, C}),
                (float) (GeoMath.distance(A, B) + GeoMath.distance(B, C)), 9L);
        Warning gateway = new Warning(7L, 40, A, null, attributes, 500f, 800f, null, section);
        List<RouteEntry> entries = new ArrayList<>();
        entries.add(new RouteEntryImpl(gateway));
        RouteTracker tracker = new RouteTracker(new DefaultPreferences(RuntimeEnvironment.getApplication()), null, null);
        SnappedSectionFinder finder = new SnappedSectionFinder(tracker);
        long entered = System.currentTimeMillis() - 60000L;

        findWhenSettled(finder, tracker, snapAt(A, entered), entries);
        Collection<SnappedSectionControl> halfway = finder.findSections(snapAt(B, entered + 30000L),
                Collections.<RouteEntry>emptyList());

        assertEquals(1, halfway.size());
        SnappedSectionControl control = halfway.iterator().next();
        assertEquals(0.5f, control.progress, 0.01f);
        assertEquals(GeoMath.distance(A, B), control.passedDistance, 0.001);
        assertEquals(entered, control.timestamp);
        assertTrue(control.inGateway == gateway);
        assertEquals(Long.valueOf(9L), control.outGatewayId);
    }
}
