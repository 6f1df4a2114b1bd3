/*
 * Hosts the map. It inflates a bound layout, and when the context service changes, it puts the
 * service's map presenter view into the R.id.map frame. A view tagged map_view_tag that is already
 * in the frame is kept unless a configuration change forces a rebuild. A new view is created,
 * tagged, made to fill the frame and initialized with the wait cover. After that the map is marked
 * ready, waiters on readyCondition are signalled under readyLock, and the zoom presenter and
 * bubble context menu are set up.
 */
package app.map.mvvm;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.ui2.AbstractMapController;
import app.map.render.BaseMapPresenter;
import app.map.render.MapOverlay;
import app.map.render.MapPresenterMarker;
import app.map.di.MapContextMenuApi;
import app.map.speed.contract.SpeedOverlayPresenter;
import app.workflow.ReattachableFragment;
import app.databinding.MapFragmentLayoutBinding;

import com.welrira.WelriRa.R;
import com.welrira.services.context.ContextService;
import com.welrira.ui.activity.bubbles.BubbleContextMenu;

import java.util.concurrent.locks.Lock;

import android.databinding.DataBindingUtil;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class MapFragment extends ReattachableFragment {
   public static final Logger LOG = LoggerFactory.getLogger(MapFragment.class);

   @Override
   public boolean shouldReattachOnConfigChange() {
      return false;
   }

   @Override
   public void onContextServiceChanged(boolean firstTime, @NonNull ContextService contextService, boolean configChange) {
      LOG.debug("onServiceBound");
      // Nothing is set up until onCreateView has assigned rootView, so a service change that
      // arrives earlier leaves the map unattached.
      if (this.rootView != null) {
         LOG.debug("initMapView");
         FrameLayout mapLayout = (FrameLayout) this.rootView.findViewById(R.id.map);
         View exMapView = mapLayout != null ? mapLayout.findViewWithTag("map_view_tag") : null;

         // On a later rebinding that is not a configuration change, a frame that already holds the
         // tagged view is left as it is.
         if (firstTime || configChange || exMapView == null) {
            AbstractMapController controller = contextService.mapController;
            MapPresenterMarker mapPresenter = controller != null ? controller.mapController : null;

            if (mapPresenter != null) {
               final View mapCover = rootView.findViewById(R.id.map_wait_cover);
               // If the frame has no tagged view, the view the presenter already holds is tried
               // first.
               View mapView = exMapView != null ? exMapView : ((app.map.render.MapPresenter) mapPresenter).getMapView();
               // A view held by the presenter that is not in this layout is recreated for it.
               if (mapView != null && mapView.getParent() != mapLayout) {
                  mapView = null;
               }

               // A configuration change always empties the frame and forces a new view, even when
               // a usable one was found above.
               if (configChange) {
                  mapLayout.removeAllViews();
                  mapView = null;
               }

               if (mapView == null) {
                  LOG.debug("Creating map view");
                  assert getContext() != null;
                  mapView = ((app.map.render.MapPresenter) mapPresenter).createView(getContext(), mapCover, new MapViewCallback());

                  assert mapView != null;
                  mapView.setTag("map_view_tag");

                  // Clearing the frame first keeps the map view as its only child; MATCH_PARENT in
                  // both directions makes it fill the frame.
                  mapLayout.removeAllViews();
                  mapLayout.addView(mapView, new FrameLayout.LayoutParams(
                                                   FrameLayout.LayoutParams.MATCH_PARENT,
                                                   FrameLayout.LayoutParams.MATCH_PARENT));

                  ((MapOverlay) mapPresenter).initialize(mapView, mapCover);

                  // The presenter and renderer are set, and ready is raised, before the signal, so
                  // a woken waiter that rechecks the flag finds it true.
                  map.presenter = mapPresenter;
                  ((CameraPerspectiveSetter) map.mapRenderer).configure(false, false);
                  map.ready.set(true);
                  // wake up everything waiting for the map to become ready
                  Lock readyLock = map.readyLock;
                  // The condition is signalled while readyLock is held, and the finally block
                  // releases the lock even if signalAll throws.
                  readyLock.lock();
                  try {
                     map.readyCondition.signalAll();
                  } finally {
                     readyLock.unlock();
                  }

                  map.onReady();

                  mapZoom.onInitialized();
                  // contextMenu comes from onCreateView and is null if the layout has no bubble
                  // menu view.
                  mapContextMenuApi.setBubbleContextMenu(contextMenu);
               }
            }
         }
      }
   }

   /**
    * viewModel is started in onAttach and bound in onCreateView, so it has to be assigned before
    * the fragment attaches.
    */
   @NonNull public MapViewModel viewModel;
   @NonNull public MapZoomable map;
   @NonNull public SpeedOverlayPresenter mapZoom;

   public MapContextMenuApi mapContextMenuApi;
   public BubbleContextMenu contextMenu;

   @Override
   public void onAttach(Context context) {
       super.onAttach(context);
       LOG.debug("onAttach");
       viewModel.start();
   }

   @Override
   public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
       MapFragmentLayoutBinding binding = (MapFragmentLayoutBinding) DataBindingUtil.inflate(inflater, R.layout.map_fragment_layout, container, false);
       assert binding != null;
       binding.setViewModel(viewModel);
       LOG.debug("onCreateView");
       this.rootView = binding.getRoot();
       contextMenu = rootView != null? (BubbleContextMenu) rootView.findViewById(R.id.map_bubble_context_menu) : null;
       return rootView;
   }

   /**
    * Set by onCreateView and checked whenever the context service changes.
    */
   public View rootView;
}
