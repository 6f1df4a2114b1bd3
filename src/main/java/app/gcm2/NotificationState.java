/*
 * Collects what happened to one pushed notification: its id, whether it was shown, used or
 * cancelled, and status messages separated by semicolons. It turns this into a ReportsRequest.
 * GcmService, NotificationBuilder and NotifyCallback write the fields, and GcmService.reportStatus
 * calls buildRequest.
 */
package app.gcm2;

import app.json.JsonObject;
import app.model2.ClientConfig;
import app.server.request.ReportsRequest;

public class NotificationState {
    public Long notificationId;
    public boolean shown;
    public boolean used;
    public boolean cancelled;
    public StringBuilder messages = new StringBuilder();

    public ReportsRequest buildRequest(String userId, ClientConfig config) {
        // No id means there is nothing to report, and the caller finishes without a request.
        if(this.notificationId == null)
            return null;

        final long id = this.notificationId;
        final boolean currentShown = this.shown;
        final boolean currentUsed = this.used;
        final boolean currentCancelled = this.cancelled;
        final String statusMessages = this.messages.toString();

        final ReportsRequest request = new ReportsRequest();
        if(config == null) {
            // This check comes after the null-id return, so a missing config throws only when
            // there is an id.
            throw new IllegalArgumentException("UnauthorizedRequest requires clientConfig!");
        }
        final JsonObject params = request.getParams();
        params.put("client.config", config);
        params.put("user_id", userId);
        params.values.put("id", id);
        // only flags that are set are reported
        if(currentShown) {
            params.values.put("shown", currentShown);
        }
        if(currentUsed) {
            params.values.put("used", currentUsed);
        }
        if(currentCancelled) {
            params.values.put("cancel", currentCancelled);
        }
        if(statusMessages != null) {
            params.put("msg", statusMessages);
        }
        return request;
    }

    public void addMessage(String msg) {
        // Messages are joined with "; ". For example, adding "a" and then "b" gives "a; b".
        if(this.messages.length() > 0) {
            this.messages.append("; " );
        }

        this.messages.append(msg);
    }
}
