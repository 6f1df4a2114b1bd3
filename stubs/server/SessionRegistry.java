package server;

import java.util.HashSet;
import java.util.Set;

/**
 * Stands in for the navigation server's session store: the sessions it handed out in handshakes,
 * so that a client that comes back with one of them keeps it.
 */
public class SessionRegistry {

    private final Set<String> sessions = new HashSet<>();

    public synchronized boolean contains(byte[] session) {
        return sessions.contains(key(session));
    }

    public synchronized void add(byte[] session) {
        sessions.add(key(session));
    }

    private static String key(byte[] session) {
        StringBuilder builder = new StringBuilder();
        for (byte b : session) {
            builder.append(Character.forDigit((b >> 4) & 15, 16)).append(Character.forDigit(b & 15, 16));
        }
        return builder.toString();
    }
}
