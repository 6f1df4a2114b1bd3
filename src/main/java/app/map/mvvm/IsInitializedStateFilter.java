/*
 * Predicate for MapEventBus.subscribe that is true only when the state's added phases contain
 * MapOverlayPhase.INITIALIZED. The shared INSTANCE holds no state, and a null state throws
 * NullPointerException.
 */
package app.map.mvvm;

import app.map.speed.contract.SpeedStateInfo;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class IsInitializedStateFilter extends Lambda implements Function1 {

	public static final IsInitializedStateFilter INSTANCE = new IsInitializedStateFilter();

	public IsInitializedStateFilter() {
		super(1);
	}

	@Override
	public Object invoke(Object o) {
		SpeedStateInfo stateInfo = (SpeedStateInfo) o;
		if (stateInfo == null) {
			throw null;
		}
		return stateInfo.getAdded().contains(MapOverlayPhase.INITIALIZED);
	}
}
