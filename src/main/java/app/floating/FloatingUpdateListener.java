/*
 * Callback interface with a single no-argument method, onUpdate.
 */
package app.floating;

public interface FloatingUpdateListener {
	void onUpdate();
}
