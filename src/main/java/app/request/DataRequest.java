package app.request;

import app.server.request.VoiceSampleHashRequest;
import game.response.messages.VoiceSampleHashResponse;

/**
 * Sends the given VoiceSampleHashRequest unchanged and expects a VoiceSampleHashResponse.
 */
public class DataRequest extends ApiRequest<VoiceSampleHashResponse> {
    public DataRequest(VoiceSampleHashRequest request) {
        super(request, VoiceSampleHashResponse.class);
    }
}
