/*
 * Requests service packages with either a default ServiceIdRequest or one built from a service id,
 * and expects a PackagesResponse.
 */
package app.request;

import app.server.request.ServiceIdRequest;
import game.response.messages.PackagesResponse;

public final class TypedRequest extends ApiRequest<PackagesResponse> {
    public TypedRequest() {
        super(new ServiceIdRequest(), PackagesResponse.class);
    }

    public TypedRequest(String serviceId) {
        super(new ServiceIdRequest(serviceId), PackagesResponse.class);
    }
}
