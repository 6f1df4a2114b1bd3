package app.net.transport;

public class Url {

    public final String scheme;
    public final String host;
    public final String path;
    public final Integer port;
    
    public Url(String urlString) {
        
        int index = urlString.indexOf("://");
        // index < 1 catches both a missing "://" (-1) and an empty scheme (0).
        if (index < 1) {
            throw new IllegalArgumentException();
        }
        scheme = urlString.substring(0, index);
        urlString = urlString.substring(index + 3);
        
        if (urlString.length() == 0) {
            throw new IllegalArgumentException();
        }
        
        index = urlString.indexOf('/');
        if (index == -1) {
            path = null;
        } else {
            path = urlString.substring(index);
            urlString = urlString.substring(0, index);
        }
        
        // The port follows the first ':'. A non-numeric port, or an empty one as in "h:", makes
        // parseInt throw NumberFormatException.
        index = urlString.indexOf(':');
        if (index == -1) {
            port = null;
        } else {
            port = new Integer(Integer.parseInt(urlString.substring(index + 1)));
            urlString = urlString.substring(0, index);
        }
        
        host = urlString;
    }
    
    public String getScheme() {
        return scheme;
    }
    
    @Override
    public String toString() {
        StringBuffer buf = new StringBuffer();
        buf.append(scheme);
        buf.append("://");
        buf.append(host);
        if (port != null) {
            buf.append(':');
            buf.append(port);
        }
        if (path != null) {
            buf.append(path);
        }
        return buf.toString();
    }
    
}
