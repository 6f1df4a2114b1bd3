package app.map.mvvm;

/**
 * Singleton map event carrying no data.
 */
public final class MapEventNone extends MapEvent {

	/**
	 * Shared instance, although the public constructor still allows others.
	 */
	public static final MapEventNone INSTANCE = new MapEventNone();

	public MapEventNone() {
		super(null);
	}
}
