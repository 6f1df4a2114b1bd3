/*
 * Wraps a prepared ReportsRequest for a ReportsResponse reply, passing null as the third
 * WrappedRequest argument.
 */
package app.request;

import app.server.request.ReportsRequest;
import game.response.messages.ReportsResponse;

public class ReportsWrappedRequest extends WrappedRequest<ReportsResponse> {
    public ReportsWrappedRequest(ReportsRequest request) {
        super(request, ReportsResponse.class, null);
    }
}
