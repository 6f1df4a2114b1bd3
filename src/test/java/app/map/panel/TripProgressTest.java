package app.map.panel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.geo2.GeoPoint;
import app.model2.SectionControlAttributes;
import app.model2.SpeedLimitInfo;
import app.model2.Warning;
import app.route.snap.SnappedSectionControl;

import org.junit.Test;

public class TripProgressTest {

    // A section control entered a minute ago, 1 km driven, a quarter of its 8 km done: the HUD
    // reads the gateway, the remaining distance and the average speed through HudDataSource.
    @Test
    public void sectionControlUpdateFeedsTheHud() {
        SpeedLimitInfo noLimit = new SpeedLimitInfo(null, null, 0, 0, null, null, null, null, null, null, null, null);
        Warning gateway = new Warning(7L, 40, new GeoPoint(50.0, 14.0), null, noLimit, 0.0f, 500.0f, null,
                new SectionControlAttributes(null, 8.0f, 9L));
        SnappedSectionControl section = new SnappedSectionControl(0.25f, System.currentTimeMillis() - 60000L, 1.0,
                gateway, 9L, true);
        TripProgress progress = new TripProgress();

        progress.update(section);

        HudDataSource hud = progress;
        assertSame(gateway, hud.getSummary());
        assertTrue(hud.isActive());
        assertEquals(6.0, progress.getRemainingDistance(), 1e-6);
        assertEquals(60.0, progress.distance, 1.0);
    }
}
