package app.request;

import app.net.transport.Packet;

/**
 * An ApiRequest built around a ready request packet.
 */
public class WrappedRequest<R> extends ApiRequest<R> {

    public WrappedRequest(Packet packet, Class<R> responseClass, CancelListener cancelListener) {
        super(packet, responseClass, cancelListener);
    }
}
