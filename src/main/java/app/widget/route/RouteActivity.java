/*
 * Launch target for widget list rows. It reads the tapped favorite location from the intent,
 * configures the context service with it and sets a tentative route to that waypoint. It then
 * returns an intent that downloads the route and starts navigation. createLocationIntent builds
 * the per-row fill-in, and createIntent builds the template it is merged into.
 */
package app.widget.route;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.welrira.services.context.ContextService;
import com.welrira.ui.workflow.util.MultiRouteSettings;
import com.welrira.utils.DataChunkParcelable;

import app.util.ViewUtils;
import app.map.di.MapIntentFactory;
import app.listing.SplashActivity;
import app.model2.FavoriteLocation;
import app.model2.RouteTypeList;
import app.model2.Waypoint;
import app.map.tiles.request.RouteController;

public class RouteActivity extends SplashActivity {

	public MapIntentFactory mapActivityStarter;

	public static Intent createIntent(Context context) {
		return new Intent(context, RouteActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	}

	public static Intent createLocationIntent(FavoriteLocation location) {
		return new Intent().putExtra("extra.location", DataChunkParcelable.wrap(location));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Injection precedes super.onCreate; mapActivityStarter, read in createNextIntent, is not
		// assigned in this class.
		ViewUtils.inject(this);
		super.onCreate(savedInstanceState);
	}

	@Override
	public Intent createNextIntent() {
		Intent intent = getIntent();
		// The class loader must be set before the extras are read, or the parcelable wrapper class
		// cannot be unmarshalled.
		intent.setExtrasClassLoader(DataChunkParcelable.class.getClassLoader());
		FavoriteLocation location = FavoriteLocation.parse(DataChunkParcelable.fromIntent(intent, "extra.location"));
		ContextService cs = getContextService();
		cs.onConfigure(location);
		RouteController controller = cs.getRouteController();
		MultiRouteSettings settings = new MultiRouteSettings(this);
		Waypoint waypoint = location.location;
		RouteTypeList type = cs.syncManager.remoteDataManager.getItem();
		// The tentative route is of the current trip type's kind, and of that type among the route
		// types the server offers.
		controller.setTentativeRoute(settings.createRequest(waypoint, settings.getType(type), type));
		return mapActivityStarter.createDownloadAndNavigateIntent().putExtra("extra.exported", true);
	}
}
