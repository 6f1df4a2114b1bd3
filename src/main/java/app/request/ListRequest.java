/*
 * Sends a prepared TrafficRequest as it is and parses the reply as TrafficResponse.
 */
package app.request;

import app.server.request.TrafficRequest;
import game.response.messages.TrafficResponse;

public class ListRequest extends ApiRequest<TrafficResponse> {
    public ListRequest(TrafficRequest request) {
        super(request, TrafficResponse.class);
    }
}
