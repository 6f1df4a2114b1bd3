package app.request;

import app.server.request.VoiceSampleHashRequest;
import game.response.messages.VoicesResponse;

/**
 * Sends the given VoiceSampleHashRequest unchanged and expects a VoicesResponse.
 */
public class DataRequest extends ApiRequest<VoicesResponse> {
    public DataRequest(VoiceSampleHashRequest request) {
        super(request, VoicesResponse.class);
    }
}
