/*
 * Builds the list of server URLs. It takes a comma-separated list from preferences, or the build
 * config's list when that preference is blank, splits it on commas, and filters it through
 * UrlFilter with the log event sender. The filtered entries are copied into a new array of the
 * same length.
 */
package app.core.service;

import app.config.HostBuildConfig;
import app.logs.contract.HostBuildInfo;
import app.logs.contract.LogTransport;
import app.logs.wrapper.LogEventSenderApi;
import app.preferences.DefaultPreferences;
import app.preferences.PrefKey;
import app.util.FormatUtils;
import app.util.UrlFilter;


public class ServerListProvider implements LogTransport {
	public final DefaultPreferences settings;
	public final LogEventSenderApi cacheStore;
	public final HostBuildInfo serverStore;
	public final RoamingMonitor configProvider;
	public final RegistrationManager registrationManager;

	public ServerListProvider(DefaultPreferences settings, HostBuildInfo serverStore, RoamingMonitor configProvider, RegistrationManager registrationManager, LogEventSenderApi cacheStore) {
		this.settings = settings;
		this.serverStore = serverStore;
		this.configProvider = configProvider;
		this.registrationManager = registrationManager;
		this.cacheStore = cacheStore;
	}

	public String[] getServerUrls() {
		String serversList = settings.getStringOrDefault(PrefKey.SERVERS_LIST_KEY);
		if (FormatUtils.isBlankText((CharSequence) serversList)) {
			// A blank setting falls back to the build's default server list.
			serversList = ((HostBuildConfig) this.serverStore).getServerUrls();
		}
		// For example, "a,b" gives two entries before filtering.
		String[] serverUrls = FormatUtils.split(serversList, ',');
		((HostBuildConfig) this.serverStore).isExtraFlag();
		((HostBuildConfig) this.serverStore).isTestMode();
		// Both boolean arguments are passed as false.
		String[] urlsArr = UrlFilter.filterUrls(serverUrls, false, false, this.cacheStore);
		String[] result = new String[urlsArr.length];
		int i = 0;
		// Counts every filtered entry, so i ends equal to urlsArr.length and the trimmed copy
		// keeps all of them.
		for (String item : urlsArr) {
			result[i++] = item;
		}
		String[] finalResult = new String[i];
		System.arraycopy(result, 0, finalResult, 0, i);
		return finalResult;
	}
}
