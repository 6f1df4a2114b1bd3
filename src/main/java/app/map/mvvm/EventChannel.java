package app.map.mvvm;

import android.os.Handler;
import android.os.Looper;

import app.map.speed.contract.SpeedOverlayHost;
import app.map.speed.contract.SpeedOverlayLayout;
import app.map.speed.contract.SpeedStateInfo;

import java.util.HashSet;
import java.util.Set;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

/**
 * Map state resolver. Each map event is applied to the set of overlay phases (see
 * MapStateResolverRecomputeStateResult); when the phases change, the handler receives the added,
 * removed and current phases.
 */
public final class EventChannel implements SpeedOverlayHost {

	public static final org.slf4j.Logger LOG = org.slf4j.LoggerFactory.getLogger(EventChannel.class);

	public final SpeedOverlayLayout handler;

	/**
	 * The phases in force.
	 */
	public Set<MapOverlayPhase> mapState = new HashSet<MapOverlayPhase>();

	/**
	 * The phases before the event being applied.
	 */
	public Set<MapOverlayPhase> previousStates = new HashSet<MapOverlayPhase>();

	/**
	 * Whether a tap on the map selected a place.
	 */
	public boolean placeSelected;

	/**
	 * While set, back presses only close the place layers.
	 */
	public boolean ignoreBackPress;

	public final Handler mainHandler = new Handler(Looper.getMainLooper());

	public EventChannel(SpeedOverlayLayout handler) {
		if (handler == null)
			throw new NullPointerException("stateChangeGeneralHandler");
		this.handler = handler;
	}

	/**
	 * Applies the event now, on the calling thread, and returns the state change.
	 */
	public synchronized SpeedStateInfo send(MapEventType event) {
		LOG.debug("send {}", event);
		Continuation<Object> completion = new Continuation<Object>() {
			@Override
			public CoroutineContext getContext() {
				return EmptyCoroutineContext.INSTANCE;
			}

			@Override
			public void resumeWith(Object result) {
			}
		};
		return (SpeedStateInfo) new MapStateResolverRecomputeStateResult(new RecomputeStateCoroutine(this, event), completion).invokeSuspend(Unit.INSTANCE);
	}

	/**
	 * Hands an event that changes no phase to the bus, with the phases in force.
	 */
	public void send(MapEvent event) {
		((MapEventBus) this.handler).dispatch(event, new SpeedStateInfo(new HashSet<MapOverlayPhase>(), new HashSet<MapOverlayPhase>(), this.mapState));
	}

	/**
	 * Applies the event later, on the main thread.
	 */
	public void post(final MapEventType event) {
		this.mainHandler.post(new Runnable() {
			@Override
			public void run() {
				send(event);
			}
		});
	}

	public void notifyStateChanged(Set<MapOverlayPhase> removed, Set<MapOverlayPhase> added, MapEventType event) {
		LOG.debug("{}: added {}, removed {}", event, added, removed);
		((MapEventBus) this.handler).dispatch(MapEventNone.INSTANCE, new SpeedStateInfo(added, removed, this.mapState));
	}

	public boolean getIgnoreBackPress() {
		return this.ignoreBackPress;
	}

	public void updateSelection(boolean selected) {
		this.placeSelected = selected;
	}

	/**
	 * The selected place is marked and its description shown, collapsed unless already expanded.
	 */
	public void focusSelectedPlace() {
		this.mapState.add(MapOverlayPhase.PLACE_MARKED);
		if (!this.mapState.contains(MapOverlayPhase.PLACE_DESCRIPTION_EXPANDED)) {
			this.mapState.add(MapOverlayPhase.PLACE_DESCRIPTION_COLLAPSED);
		}
	}

	/**
	 * A tap on a place expands the description of the marked place, or marks the tapped one and
	 * asks for its description.
	 */
	public void onTappedPlace() {
		updateSelection(true);
		if (this.mapState.contains(MapOverlayPhase.PLACE_MARKED)) {
			this.mapState.remove(MapOverlayPhase.PLACE_DESCRIPTION_COLLAPSED);
			this.mapState.add(MapOverlayPhase.PLACE_DESCRIPTION_EXPANDED);
		} else {
			this.mapState.remove(MapOverlayPhase.MAP_OPTIONS_EXPANDED);
			this.mapState.remove(MapOverlayPhase.MAP_OPTIONS_COLLAPSED);
			this.mapState.add(MapOverlayPhase.PLACE_MARKED);
			this.mapState.add(MapOverlayPhase.PLACE_DESCRIPTION_COLLAPSED);
			this.mapState.add(MapOverlayPhase.PLACE_DESCRIPTION_NEEDS_REFRESH);
			this.mapState.add(MapOverlayPhase.CHANGE_OF_SELECTED_PLACE_NEEDED);
		}
	}

	/**
	 * Drops the phases that keep search results around.
	 */
	public void clearSearchResults() {
		this.mapState.remove(MapOverlayPhase.DONT_LOSE_SEARCH_RESULTS);
		this.mapState.remove(MapOverlayPhase.SINGULAR_SEARCH_RESULT_EXPLORED);
	}

	public void hideBelvaNor() {
		this.mapState.remove(MapOverlayPhase.WARNING_PENDING);
	}

	public void onMapViewInitialized() {
		this.mapState.add(MapOverlayPhase.INITIALIZED);
	}
}
