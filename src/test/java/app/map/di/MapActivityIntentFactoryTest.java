package app.map.di;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.content.Intent;
import android.os.Parcel;

import com.welrira.ui.activity.map.MapViewActivity;
import com.welrira.ui.activity.map.MapViewParams;
import com.welrira.util.FavoriteLocationResult;

import app.geo2.GeoPoint;
import app.geo2.LocationPoint;
import app.map.search.PointSelectFragment;
import app.model2.FavoriteLocation;
import app.model2.Waypoint;
import app.nav.services.navigation.MapScreenType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MapActivityIntentFactoryTest {

    // "From map" in the planner opens the map in point-selection mode for waypoint 3; the point
    // the map hands back reaches the planner with the same waypoint index.
    @Test
    public void choosePointOpensTheSelectionScreenAndThePickedPointComesBackForItsWaypoint() {
        Application app = RuntimeEnvironment.getApplication();

        Intent pick = new MapActivityIntentFactory(app).createMapIntent(3, true);

        assertEquals(MapViewActivity.class.getName(), pick.getComponent().getClassName());
        MapScreenType screen = MapScreenType.forAction(pick.getAction());
        assertSame(PointSelectFragment.class, screen.fragmentClass);
        assertEquals(3, ((MapViewParams) pick.getParcelableExtra("extra.params")).viewMode);

        FavoriteLocation picked = new FavoriteLocation(null,
                new Waypoint(new LocationPoint(new GeoPoint(50.06, 19.94), 0), null));
        Intent result = new Intent().putExtra("result.select_point", new FavoriteLocationResult(3, picked));
        Parcel parcel = Parcel.obtain();
        result.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent received = Intent.CREATOR.createFromParcel(parcel);
        received.setExtrasClassLoader(FavoriteLocationResult.class.getClassLoader());

        FavoriteLocationResult point = MapViewActivity.getSelectedPoint(received);
        assertEquals(3, point.locationId);
        assertEquals(picked, point.location);
    }
}
