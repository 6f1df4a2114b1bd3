package app.core.service;

import app.gps.LocationStore;
import app.job.JobExecutor;

public interface AppComponents {
	ServiceMarker getEventSink();

	LocationStore getStorage();

	JobExecutor getConnector();
}
