/*
 * Wraps another ConnectionFactory so that each Connection it opens comes back inside a
 * CountingTransport, together with the given Meter.
 */
package app.net.transport;

import java.io.IOException;

public class RequestDecorator implements ConnectionFactory {

	public final ConnectionFactory factory;
	public final Meter meter;

	/**
	 * 
	 * @param transportFactory the factory to be decorated
	 */
	public RequestDecorator(ConnectionFactory transportFactory, Meter authInfo) {
		this.factory = transportFactory;
		this.meter = authInfo;
	}

	@Override
	public Connection connect(Url url, int connectTimeout, int readTimeout) throws IOException {
		// The inner factory connects first; if it throws, no wrapper is created.
		return new CountingTransport(factory.connect(url, connectTimeout, readTimeout), meter);
	}
}
