/*
 * Shows a selected point next to the inherited point list instead of on a separate screen, using
 * one of two sub-fragments. onCreate takes any fragments the manager already holds in the two
 * containers and hides both containers. onServiceBound passes the context service to whichever of
 * those fragments exists. onPointSelected uses the message fragment for the RECEIVED list type and
 * the detail fragment for any other type. It creates and adds that fragment on first use, then
 * points it at the selected point. The two fields cache the fragments between calls.
 */
package com.welrira.ui.activity.search;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.welrira.WelriRa.R;
import com.welrira.net.protocol.objects.GeoPoint;
import com.welrira.services.context.ContextService;
import com.welrira.ui.activity.menus.messages.monapi.MonapiFragment;
import com.welrira.ui.activity.search.fragments.PointDetailFragment;
import com.welrira.ui.activity.search.fragments.PointsDetailFragmentParams;
import com.welrira.ui.utils.PointListItemHolder;

import app.ui.points.PointListFragment;

//-------------------------------------------------------------------------
// PointsListMultiFragmentActivity
//-------------------------------------------------------------------------
public class PointsListMultiFragmentActivity extends PointsListFragmentActivity
{
	/* -------------------------------------------------------------------------- */
	/* objects																	  */
	/* -------------------------------------------------------------------------- */

	private MonapiFragment monapiFragment;
	/**
	 * Stays null until the first non-received selection, unless the manager has restored one in
	 * onCreate.
	 */
	private PointDetailFragment detailFragment;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		final FragmentManager fragmentManager = this.getSupportFragmentManager();
		
		// Returns a fragment restored after recreation, and null on a first start.
		this.monapiFragment = (MonapiFragment) fragmentManager.findFragmentById(R.id.abstract_fragment_2);
		
		this.detailFragment = (PointDetailFragment) fragmentManager.findFragmentById(R.id.abstract_fragment_3);
		
		// Both containers stay gone until a point is selected.
		this.findViewById(R.id.abstract_fragment_2).setVisibility(View.GONE);
		this.findViewById(R.id.abstract_fragment_3).setVisibility(View.GONE);
	}
	

	@Override
	public final void onServiceBound(boolean onStart, ContextService NaviApp)
	{
		super.onServiceBound(onStart, NaviApp);
			
		// The null checks are needed because the service can bind before any selection has created
		// these fragments.
		if (this.monapiFragment != null)
		{
			final ContextService contextService = NaviApp;
			this.monapiFragment.refresh();
		}
		
		if (this.detailFragment != null)
			this.detailFragment.setContextService(NaviApp);
	}

	@Override
	public final void onPointSelected(final PointListItemHolder holder, float zoom)
	{
		GeoPoint geoPoint = holder.getPoint();

		// A received-type list shows the message fragment, and every other list type shows the
		// detail fragment.
		if (this.listFragment.listType == PointListFragment.ListType.RECEIVED)
		{
			this.findViewById(R.id.fragment_subcontainer).setVisibility(View.VISIBLE);
			this.findViewById(R.id.abstract_fragment_2).setVisibility(View.VISIBLE);
			
			// The fragment is created only once; later selections reuse it and only call setPoint.
			if (this.monapiFragment == null)
			{
				this.monapiFragment = MonapiFragment.newInstance(geoPoint);
				
				FragmentTransaction fragmentTransaction = this.getSupportFragmentManager().beginTransaction();
				
				fragmentTransaction.add(R.id.abstract_fragment_2, this.monapiFragment);
				final ContextService contextService = this.getContextService();
				this.monapiFragment.refresh();
				
				fragmentTransaction.commit();
			}
			
			// Runs for both a new and a reused fragment, so each selection replaces the point
			// shown.
			this.monapiFragment.setPoint(geoPoint);
		}
		else
		{
			this.findViewById(R.id.fragment_subcontainer).setVisibility(View.VISIBLE);
			this.findViewById(R.id.abstract_fragment_3).setVisibility(View.VISIBLE);

			
			if (this.detailFragment == null)
			{				
				// Built with empty params, so no point is stored in them; showPoint below supplies
				// the point for each selection.
				this.detailFragment = PointDetailFragment.newInstance(new PointsDetailFragmentParams());
				
				FragmentTransaction ft = this.getSupportFragmentManager().beginTransaction();
				
				ft.add(R.id.abstract_fragment_3, this.detailFragment);
				// The service is passed here because a fragment created after onServiceBound ran
				// would not otherwise get it.
				this.detailFragment.setContextService(this.getContextService());

				ft.commit();
			}
			
			holder.getName();
			// Passes the holder's index and the zoom given by the list, so the detail view gets
			// both.
			this.detailFragment.showPoint(geoPoint, holder.getIndex(), zoom);
		}
	}
}
