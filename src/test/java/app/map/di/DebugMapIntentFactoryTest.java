package app.map.di;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.welrira.Application;
import com.welrira.services.notifications.NotificationMessageActivity;
import com.welrira.ui.activity.map.MapActivity;
import com.welrira.ui.activity.map.MapSearchResults;
import com.welrira.ui.activity.map.MapViewActivity;
import com.welrira.ui.utils.PointListItem;
import com.welrira.utils.DataChunkParcelable;
import com.welrira.utils.freesearch.QueryParams;

import app.StartApp;
import app.domain.DomainStateManager;
import app.domain.Screen;
import app.geo2.GeoPoint;
import app.geo2.LocationPoint;
import app.injection.AppComponent2;
import app.map.mvvm.MapViewType;
import app.model2.FavoriteLocation;
import app.model2.Waypoint;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = StartApp.HostApplication.class)
public class DebugMapIntentFactoryTest {

    // A search with one result opens the new map screen on that place's details, after switching
    // the app to the map domain (whose component injects the screen). No results open its result
    // panel with the query; several results still go to the older map screen.
    @Test
    public void oneResultOpensTheNewMapOnThePlaceAndSeveralStayOnTheOldMap() {
        Application app = (Application) RuntimeEnvironment.getApplication();
        DomainStateManager domain = (DomainStateManager) app.fragmentCallbacks;
        DebugMapIntentFactory factory = new DebugMapIntentFactory(app, domain, new MapActivityIntentFactory(app));
        FavoriteLocation cafe = new FavoriteLocation("Cafe",
                new Waypoint(new LocationPoint(new GeoPoint(52.2, 21.0), 0), null));
        PointListItem item = new PointListItem("Cafe", "", cafe, null, null, null, 0, false, true, null, null,
                null, null, null);
        QueryParams query = new QueryParams("cafe", null, null, null);

        Intent one = factory.createSearchResultsIntent(query, new MapSearchResults(Collections.singletonList(item)));

        assertEquals(MapActivity.class.getName(), one.getComponent().getClassName());
        assertEquals(MapViewType.PLACE_DETAILS, MapViewType.fromId(one.getStringExtra("extra.map.view.id")));
        assertEquals(cafe, new FavoriteLocation(DataChunkParcelable.fromIntent(one, "extra.location").chunk));
        assertSame(Screen.MAP, domain.currentDomain.get());
        assertNotNull(app.navigationState.mapComponent);

        Intent none = factory.createSearchResultsIntent(query, null);
        assertEquals(MapViewType.SEARCH_RESULT_PANEL, MapViewType.fromId(none.getStringExtra("extra.map.view.id")));
        assertEquals("cafe", ((QueryParams) none.getParcelableExtra("extra.search.query")).text);

        Intent several = factory.createSearchResultsIntent(query, new MapSearchResults(Arrays.asList(item, item)));
        assertEquals(MapViewActivity.class.getName(), several.getComponent().getClassName());
        assertEquals("com.welrira.ui.activity.map.ACTION_SEARCH", several.getAction());
    }

    // The map domain's component injects the notification's message screen with that screen's own
    // injector, as the other components do.
    @Test
    public void theMapComponentInjectsTheNotificationMessageScreen() {
        Application app = (Application) RuntimeEnvironment.getApplication();
        app.navigationState.createMapComponent();
        AppComponent2.FragmentComponent map = (AppComponent2.FragmentComponent) app.navigationState.mapComponent;
        NotificationMessageActivity screen = Robolectric.buildActivity(NotificationMessageActivity.class).get();

        assertTrue(dagger.android.DispatchingAndroidInjector_Factory.newInstance(map.createInjectorMap(),
                com.google.common.collect.ImmutableMap.of()).maybeInject(screen));
    }
}
