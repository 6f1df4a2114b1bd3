package app.core.service;

import app.config.ServerConfig;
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

	/**
	 * Splits the stored comma-separated server list and filters it through UrlFilter with both
	 * flags false. The returned array has exactly as many entries as the filter kept.
	 */
	public String[] getServerUrls() {
		String serversList = settings.getStringOrDefault(PrefKey.SERVERS_LIST_KEY);
		if (FormatUtils.isBlankText((CharSequence) serversList)) {
			((ServerConfig) this.serverStore).getDefaultServers();
			// A blank setting falls back to this fixed list of two socket and two HTTP endpoints.
			serversList = "socket://primary.example:8191,socket://secondary.example:8191,http://primary.example/service/protocol/v3,http://secondary.example/service/protocol/v3";
		}
		String[] serverUrls = FormatUtils.split(serversList, ',');
		((ServerConfig) this.serverStore).getExtraFlag();
		((ServerConfig) this.serverStore).isTestMode();
		String[] urlsArr = UrlFilter.filterUrls(serverUrls, false, false, this.cacheStore);
		String[] result = new String[urlsArr.length];
		int i = 0;
		for (String item : urlsArr) {
			result[i++] = item;
		}
		String[] finalResult = new String[i];
		System.arraycopy(result, 0, finalResult, 0, i);
		return finalResult;
	}
}
