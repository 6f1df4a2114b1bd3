/*
 * Chooses a Connection by the URL's scheme. "socket" gives a SocketTransport; "http" and "https"
 * give an HttpConnection, with the params of a ParamsRequest added as headers. Any other scheme
 * throws IllegalArgumentException. Scheme matching is case-sensitive, so "HTTP" is rejected.
 */
package app.net.transport;

import game.response.messages.ParamsRequest;

import java.io.IOException;
import java.util.HashMap;

public class TransportFactory implements ConnectionFactory {
    
    @Override
    public final Connection connect(Url url, int connectTimeout, int readTimeout) throws IOException {
        
        Connection transport;
        String scheme = url.getScheme();
        if ("socket".equals(scheme)) {
            String host = url.host;
            if (host.length() == 0) {
                host = "localhost";
            }
            // The port must be present. When the URL has no ":" part, port is null and intValue
            // throws NullPointerException.
            transport = new SocketTransport(host, url.port.intValue(), connectTimeout, readTimeout);
        } else if ("http".equals(scheme) || "https".equals(scheme)) {
            // The HTTP connection gets the whole URL rebuilt by Url.toString, including any path.
            HttpConnection httpConnection = new HttpConnection(url.toString(), connectTimeout, readTimeout);
            transport = httpConnection;
            if (url instanceof ParamsRequest) {
                ParamsRequest paramsRequest = (ParamsRequest)url;
                HashMap map = new HashMap(paramsRequest.params);
                // putAll adds the request's params to the connection's headers.
                httpConnection.headers.putAll(map);
            }
        } else {
            throw new IllegalArgumentException();
        }
        
        return transport;
    }

}
