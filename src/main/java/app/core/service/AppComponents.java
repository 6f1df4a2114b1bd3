/*
 * Gives access to three components: a ServiceMarker event sink, a Sink and a JobExecutor.
 */
package app.core.service;

import app.gps.Sink;
import app.job.JobExecutor;

public interface AppComponents {
	ServiceMarker getEventSink();

	Sink getStorage();

	JobExecutor getConnector();
}
