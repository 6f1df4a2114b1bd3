/*
 * Hosts one SearchFragment set up from a SearchParameters object that the intent carries under
 * "search_params", and passes query text, confirmation and the bound context service on to it. The
 * static starters build intents with a point, a trip or a query. createWidgetIntent also sets
 * "search_widget", so back goes home instead of closing the screen. SearchParameters writes its
 * point and trip, each wrapped by DataChunkParcelable, and then its query to a Parcel. The Parcel
 * constructor reads them back in the same order.
 */
package com.welrira.ui.activity.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Window;

import com.welrira.WelriRa.R;
import com.welrira.net.protocol.objects.GeoPoint;
import com.welrira.net.protocol.objects.Trip;
import com.welrira.ui.activity.core.BaseFragmentActivity;
import com.welrira.utils.DataChunkParcelable;

public class SearchActivity extends BaseFragmentActivity implements SearchCallbacks {
	private SearchParameters searchParameters;

	private SearchFragment searchFragment;

	private boolean widgetMode;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		final Bundle extras = getIntent().getExtras();
		// Every starter, including the widget intent, puts a SearchParameters here; its fields
		// pick the fragment's filter, trip, point and query.
		searchParameters = extras.getParcelable("search_params");

		// Absent for every starter except createWidgetIntent, so it defaults to false.
		widgetMode = extras.getBoolean("search_widget", false);

		// Android requires window features to be requested before setContentView, and throws if
		// they are requested after content is set.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);

		this.setContentView(R.layout.search);

		final FragmentManager manager          = fragmentManager;

		// Reuses a fragment restored under this tag; the replace below uses the same tag, so a
		// recreated activity finds it and creates no second fragment.
		final SearchFragment searchFragment = (SearchFragment) manager.findFragmentByTag("searchFragmentTag");

		if (searchFragment != null) {
			this.searchFragment = searchFragment;
		} else {
			final FragmentTransaction transaction  = manager.beginTransaction();
			// One of two filter values is chosen, depending only on whether a trip was passed.
			final int filter = searchParameters.trip != null ? 12 : 254;
			this.searchFragment = SearchFragment.newInstance(filter, true, searchParameters.trip, searchParameters.point, searchParameters.query);
			transaction.replace(R.id.search_fragment_container,  this.searchFragment, "searchFragmentTag");

			// searchFragment is assigned in both branches, so the callbacks below can use it
			// without a null check.
			transaction.commit();
		}
	}

	/* -------------------------------------------------------------------------- */
	/* search fragment callbacks impl.										 	  */
	/* -------------------------------------------------------------------------- */

	@Override
	protected final void applyQuery(String searchText) {
		this.searchFragment.setSearchText(searchText);
	}

	@Override
	protected final void onSearchConfirmed() {
		this.searchFragment.confirmSearch();
	}
	
	@Override
	public final void onItemToggled(boolean add) {
	}

	@Override
	protected final void onServiceBound(boolean automatic) {
		// Relies on onCreate having already set searchFragment.
		this.searchFragment.setContextService(this.NaviApp);
	}

	/* -------------------------------------------------------------------------- */
	/* starts																	  */
	/* -------------------------------------------------------------------------- */

	public static void start(Context context, GeoPoint point, Trip fromTrip) {
		final Intent intent = new Intent(context, SearchActivity.class);
		intent.putExtra("search_params", new SearchParameters(point, fromTrip, null));
		context.startActivity(intent);
	}
	
	public static void startWithPoint(Context context, GeoPoint point) {
		final Intent intent = new Intent(context, SearchActivity.class);
		intent.putExtra("search_params", new SearchParameters(point, null, null));
		// Replaces any flags with none, the same state a newly built Intent starts in.
		intent.setFlags(0);
		context.startActivity(intent);
	}

	public static Intent createWidgetIntent(Context context) {
		final Intent intent = new Intent(context, SearchActivity.class);

		Bundle bundle = new Bundle();
		// All-null parameters have no trip, so onCreate chooses the non-trip filter value for the
		// widget.
		bundle.putParcelable("search_params", new SearchParameters(null, null, null));
		bundle.putBoolean("search_widget", true);

		intent.putExtras(bundle);

		return intent;
	}

	@Override
	public void onBackPressed() {
		if (widgetMode) {
			goHome();
		} else {
			super.onBackPressed();
		}
	}

	public static void startFromFragment(Fragment fragment) {
		final Intent intent = new Intent(fragment.getContext(), SearchActivity.class);
		intent.putExtra("search_params", new SearchParameters(null, null, null));

		// Starting through the fragment returns the result with request code 1 to that fragment's
		// onActivityResult.
		fragment.startActivityForResult(intent, 1);
	}
	
	public static void startFromFragmentWithQuery(Fragment fragment, String query) {
		final Intent intent = new Intent(fragment.getContext(), SearchActivity.class);
		intent.putExtra("search_params", new SearchParameters(null, null, query));

		fragment.startActivityForResult(intent, 1);
	}

	/* -------------------------------------------------------------------------- */
	/* nested types																  */
	/* -------------------------------------------------------------------------- */

	public final static class SearchParameters implements Parcelable {
		/**
		 * Android uses this creator to rebuild SearchParameters from the Parcel written by
		 * writeToParcel.
		 */
		public final static Parcelable.Creator<SearchParameters> CREATOR = new SearchParametersCreator();

		final GeoPoint point;
		final Trip trip;
		final String query;

		public SearchParameters(final GeoPoint point, final Trip fromTrip, String query) {
			super();
			this.point = point;
			this.trip = fromTrip;
			this.query = query;
		}

		/**
		 * The read order of point, then trip, then query must match writeToParcel exactly, or the
		 * fields are read from the wrong positions.
		 */
		public SearchParameters(final Parcel source) {
			this.point = GeoPoint.fromDataChunk(DataChunkParcelable.fromParcel(source));
			this.trip = Trip.fromDataChunk(DataChunkParcelable.fromParcel(source));
			this.query = source.readString();
		}

		@Override
		public final int describeContents() {
			return 0;
		}

		@Override
		public final void writeToParcel(final Parcel dest, final int flags) {
			dest.writeParcelable(DataChunkParcelable.wrap(this.point), flags);
			dest.writeParcelable(DataChunkParcelable.wrap(this.trip), flags);
			dest.writeString(this.query);
		}

		@Override
		public final String toString() {
			// The query is not part of this string.
			return "SearchParameters[" + point + ";fromTrip:" + trip + "]";
		}
	}
}
