package app.guidance.alerts;

import static org.junit.Assert.assertEquals;

import app.map.listeners.MapGestureHandler;
import app.preferences.DefaultPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ParkingLocationStoreTest {

    // The save-parking dialog hands level and spot to its host through MapGestureHandler.handle;
    // the store keeps them and a store created later (after a restart) reads them back.
    @Test
    public void savedParkingLevelAndSpotSurviveANewStore() {
        DefaultPreferences preferences = new DefaultPreferences(RuntimeEnvironment.getApplication());
        MapGestureHandler dialogCallback = new ParkingLocationStore(preferences);

        dialogCallback.handle("-2", "B15", null);

        ParkingLocationStore reopened = new ParkingLocationStore(new DefaultPreferences(RuntimeEnvironment.getApplication()));
        assertEquals("-2", reopened.level);
        assertEquals("B15", reopened.spot);
    }
}
