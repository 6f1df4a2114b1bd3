package app.request;

import app.server.request.ServiceIdRequest;
import game.response.messages.ServiceIdResponse;

public final class TypedRequest extends ApiRequest<ServiceIdResponse> {
    public TypedRequest() {
        super(new ServiceIdRequest(), ServiceIdResponse.class);
    }

    /**
     * Passes the service id into the packet; the other constructor uses ServiceIdRequest's
     * no-argument form.
     */
    public TypedRequest(String serviceId) {
        super(new ServiceIdRequest(serviceId), ServiceIdResponse.class);
    }
}
