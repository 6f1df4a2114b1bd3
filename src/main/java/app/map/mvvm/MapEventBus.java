package app.map.mvvm;

import app.map.speed.contract.SpeedOverlayLayout;
import app.map.speed.contract.SpeedStateInfo;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import java.util.ArrayList;

/**
 * Bus dispatching map events to the handlers whose predicate accepts the resulting map state.
 */
public final class MapEventBus implements SpeedOverlayLayout {

	/**
	 * Lock guarding {@link #handlers}.
	 */
	public final Object lock = new Object();

	/**
	 * Registered predicate-handler pairs. {@link #dispatch(MapEvent, SpeedStateInfo)} evaluates every predicate against the passed
	 * state and invokes the handler of each pair whose predicate holds with the passed event.
	 */
	public final ArrayList<Pair<Function1<SpeedStateInfo, Boolean>, Function1<MapEvent, Unit>>> handlers = new ArrayList<>();

	public void dispatch(MapEvent trigger, SpeedStateInfo outcome) {

		if (trigger == null)
			throw new NullPointerException("trigger");
		if (outcome == null)
			throw new NullPointerException("outcome");

		// Handlers run while the lock is held, so subscribe from another thread waits until
		// dispatch finishes. A handler calling subscribe on the same thread adds during the loop
		// and throws ConcurrentModificationException.
		synchronized (this.lock) {
			for (Pair<Function1<SpeedStateInfo, Boolean>, Function1<MapEvent, Unit>> pair : this.handlers) {
				// Predicates receive outcome and handlers receive trigger. Matching handlers run
				// in subscription order.
				if (pair.getFirst().invoke(outcome).booleanValue())
					pair.getSecond().invoke(trigger);
			}
		}
	}

	/**
	 * Registers the predicate-handler pair; the handler is invoked when {@link #dispatch(MapEvent,
	 * SpeedStateInfo)} is called with a {@link SpeedStateInfo} that satisfies the predicate.
	 */
	public void subscribe(Function1<? super SpeedStateInfo, Boolean> predicate, Function1<? super MapEvent, Unit> handler) {

		if (predicate == null)
			throw new NullPointerException("predicate");
		if (handler == null)
			throw new NullPointerException("handler");

		synchronized (this.lock) {
			// Duplicates are kept, so the same pair subscribed twice runs twice per matching
			// dispatch. Pairs are never removed.
			this.handlers.add(new Pair(predicate, handler));
		}
	}

}
