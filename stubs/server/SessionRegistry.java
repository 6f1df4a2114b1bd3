package server;

import java.util.HashMap;
import java.util.Map;

/**
 * Stands in for the navigation server's session store: the sessions it handed out in handshakes,
 * each with the account that logged in on it (null until a login succeeds).
 */
public class SessionRegistry {

    private final Map<String, String> accountBySession = new HashMap<>();

    public synchronized boolean contains(byte[] session) {
        return accountBySession.containsKey(key(session));
    }

    public synchronized void add(byte[] session) {
        accountBySession.put(key(session), null);
    }

    public synchronized void bind(byte[] session, String accountId) {
        accountBySession.put(key(session), accountId);
    }

    public synchronized String accountOf(byte[] session) {
        return accountBySession.get(key(session));
    }

    private static String key(byte[] session) {
        StringBuilder builder = new StringBuilder();
        for (byte b : session) {
            builder.append(Character.forDigit((b >> 4) & 15, 16)).append(Character.forDigit(b & 15, 16));
        }
        return builder.toString();
    }
}
