/*
 * Shows the details of one GeoPoint in two fragment containers, using a PointsDetailFragmentParams
 * that the launching Intent carries under the "EXTRA" key. Each static start method builds its
 * Intent through createIntent, with its own flags, selection index, zoom and autoOpen value, then
 * either starts it or starts it for a result. onCreate hides both containers. onAppReady reads the
 * params back, adds the message fragment only when the point holds a received message, adds or
 * reuses the detail fragment, shows both containers and commits everything in one transaction.
 * onBackPressed reads the same extra to decide whether to go home first.
 */
package com.welrira.ui.activity.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.welrira.WelriRa.R;
import com.welrira.net.protocol.objects.GeoPoint;
import com.welrira.services.context.ContextService;
import com.welrira.ui.activity.core.BaseActivity;
import com.welrira.ui.activity.menus.messages.monapi.MonapiFragment;
import com.welrira.ui.activity.search.fragments.PointDetailFragment;
import com.welrira.ui.activity.search.fragments.PointsDetailFragmentParams;

//-------------------------------------------------------------------------
// DetailsPointFragmentActivity
//-------------------------------------------------------------------------
public class DetailsPointFragmentActivity extends BaseActivity
{
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		this.setContentView(R.layout.details_point_fragment_activity);
		
		// Both containers stay hidden until onAppReady has set up their fragments, so no
		// half-built screen is seen.
		this.invalidateFragmentContainers();
	}
	
	private void invalidateFragmentContainers()
	{
		this.findViewById(R.id.fragment_container_details).setVisibility(View.INVISIBLE);
		this.findViewById(R.id.fragment_container_monapi).setVisibility(View.INVISIBLE);
	}
	
	@Override
	protected final void onAppReady(boolean onStart)
	{
		// Every start method writes this extra through createIntent, and the code below
		// dereferences params without a null check, so it must be present.
		PointsDetailFragmentParams params = this.getIntent().getParcelableExtra("EXTRA");

		FragmentManager fm = this.fragmentManager;
		FragmentTransaction ft = fm.beginTransaction();
		
		GeoPoint center = params.getPoint();
		
		if (center.getReceivedMessage() != null)
		{
			// Looking the fragment up first reuses one the manager has restored, so a recreated
			// activity does not add a second copy into the same container.
			MonapiFragment fragment = (MonapiFragment)fm.findFragmentById(R.id.fragment_container_monapi);
			
			if (fragment == null)
			{
				fragment = MonapiFragment.newInstance(center);
				
				ft.add(R.id.fragment_container_monapi, fragment);
			}
			
			final ContextService contextService = this.NaviApp;
			fragment.refresh();
		}
		
		// Unlike the message fragment, the detail fragment is always added or reused, whatever the
		// point holds.
		PointDetailFragment fragment = (PointDetailFragment) fm.findFragmentById(R.id.fragment_container_details);
		
		if (fragment == null)
		{
			fragment = PointDetailFragment.newInstance(params);
			ft.add(R.id.fragment_container_details, fragment);
		}
		
		// Runs for both a new and a reused fragment, so a restored fragment also gets the current
		// service.
		fragment.setContextService(this.NaviApp);
		
		this.findViewById(R.id.fragment_container_details).setVisibility(View.VISIBLE);
		// This container is made visible even when the point has no received message and nothing
		// was added to it.
		this.findViewById(R.id.fragment_container_monapi).setVisibility(View.VISIBLE);
		
		// One commit covers both adds, so the two fragments appear together.
		ft.commit();
		
		super.onAppReady(onStart);
	}
	
	public static void start(Activity activity, GeoPoint geoPoint)
	{
		// Float.NaN matches the params field's initial zoom value, so this launch records no
		// explicit zoom.
		final Intent i = createIntent(activity, geoPoint, 0, null, Float.NaN, false);

		activity.startActivity(i);
	}

	public static void startWithZoom(Activity activity, GeoPoint geoPoint, float zoom)
	{
		// Only this starter sets autoOpen to true, so only these launches go home on back.
		final Intent i = createIntent(activity, geoPoint, 0, null, zoom, true);

		activity.startActivity(i);
	}

	public static void startWithSelection(Activity activity, GeoPoint geoPoint, Integer index, float zoom)
	{
		final Intent i = createIntent(activity, geoPoint, 0, index, zoom, false);

		activity.startActivity(i);
	}	
	
	public static void startClearTop(Activity activity, GeoPoint geoPoint)
	{
		// FLAG_ACTIVITY_CLEAR_TOP clears any activities above an existing instance of this
		// activity before it is reused.
		final Intent i = createIntent(activity, geoPoint, Intent.FLAG_ACTIVITY_CLEAR_TOP, null, Float.NaN, false);
		
		activity.startActivity(i);
	}

	/* -------------------------------------------------------------------------- */
	/* intents																	  */
	/* -------------------------------------------------------------------------- */

	private static Intent createIntent(final Context context, final GeoPoint geoPoint, int flags, Integer index, 
									   float zoom, boolean autoOpen)
	{
		// Index may be null; writeToParcel stores a null index as -1 and the Parcel constructor
		// turns -1 back into null.
		PointsDetailFragmentParams params = new PointsDetailFragmentParams();
		params.setPoint(geoPoint);
		params.setIndex(index);
		params.setZoom(zoom);
		params.setAutoOpen(autoOpen);
				
		return new Intent(context, DetailsPointFragmentActivity.class).
			putExtra("EXTRA", params).
			addFlags(flags);
	}
	
	public static void startForResultWithSelection(Activity activity, GeoPoint geoPoint, Integer index, float zoom)
	{
		final Intent i = createIntent(activity, geoPoint, 0, index, zoom, false);
		
		// The caller's onActivityResult receives this request code when the screen closes.
		activity.startActivityForResult(i, 12345);
	}	
	
	public static void startForResult(Activity activity, GeoPoint geoPoint)
	{
		final Intent i = createIntent(activity, geoPoint, 0, null, Float.NaN, false);

		activity.startActivityForResult(i, 2);
	}
	
	@Override
	public void onBackPressed()
	{
		PointsDetailFragmentParams params = this.getIntent().getParcelableExtra("EXTRA");
		
		// With autoOpen set, goHome runs first and super.onBackPressed still follows.
		if(params.isAutoOpen())
			goHome();

		super.onBackPressed();
	}
}
