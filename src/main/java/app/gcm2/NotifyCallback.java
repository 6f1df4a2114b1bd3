/*
 * Job listener for the server fetch started by a new_notify collapse key. On success it reads the
 * "not" object from the response, shows it through the service's builder and reports. On error it
 * logs, adds a status message and reports.
 */
package app.gcm2;

import app.job.JobResultAdapter;
import app.json.JsonObject;
import app.error.ResourceError;
import app.request.CancelableTask;
import app.model2.Notification2;
import game.response.messages.NotificationResponse;

public class NotifyCallback extends JobResultAdapter {
    public final GcmService service;

    public NotifyCallback(GcmService service) {
        this.service = service;
    }

    @Override
    public void handleResult(CancelableTask request, Object response) {
        // A null from fromData skips showing a notification but still reports.
        Notification2 notification = Notification2.fromData((JsonObject) ((NotificationResponse) response).getData().values.get("not"));
        if(notification != null) {
            service.builder.showNotification(notification);
        }
        service.reportStatus();
    }

    @Override
    public void handleError(CancelableTask request, ResourceError error) {
        GcmService.LOG.error("GcmService error", error);
        service.state.addMessage("Notification failed");
        service.reportStatus();
    }
}
