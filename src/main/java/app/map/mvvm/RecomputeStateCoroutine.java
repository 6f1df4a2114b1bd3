package app.map.mvvm;

/**
 * One run of the state resolver: the resolver and the event it applies.
 */
public final class RecomputeStateCoroutine {

	public final EventChannel resolver;

	public final MapEventType event;

	public RecomputeStateCoroutine(EventChannel resolver, MapEventType event) {
		this.resolver = resolver;
		this.event = event;
	}
}
