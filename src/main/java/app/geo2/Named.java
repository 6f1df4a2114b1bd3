package app.geo2;

public interface Named {
	
	/**
	 * Implementations may return formatted coordinates when there is no real name.
	 */
	String getName();
	
	/**
	 * Returns a human-readable description of the object.
	 */
	String describe();

}
