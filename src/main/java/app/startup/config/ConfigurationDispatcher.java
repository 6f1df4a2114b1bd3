/*
 * Passes each configuration change on to every registered listener. Listeners are weak keys in a
 * WeakHashMap, so registering does not keep them alive, and both methods synchronize on the
 * dispatcher.
 */
package app.startup.config;

import android.content.res.Configuration;

import java.util.Map;
import java.util.WeakHashMap;

public class ConfigurationDispatcher implements ConfigurationObserver {

	public final Map<ConfigurationListener, Object> listeners = new WeakHashMap<>();

	public synchronized void addListener(ConfigurationListener listener) {
		listeners.put(listener, null);
	}

	@Override
	public synchronized void onConfigurationChanged(Configuration config) {
		for (ConfigurationListener listener : listeners.keySet()) {
			listener.onConfigurationChanged(config);
		}
	}
}
