/*
 * Stand-in for Firebase Cloud Messaging's RemoteMessage (com.google.firebase.messaging, not on
 * Maven Central): a push message over its raw bundle; only what the app calls. getCollapseKey()
 * is the message's collapse key. getData() keeps
 * the bundle's String values, without the transport's own keys (google.* and gcm.* prefixes,
 * from, message_type, collapse_key), and builds the map once.
 */
package com.google.firebase.messaging;

import android.os.Bundle;
import android.support.v4.util.ArrayMap;

import java.util.Map;

public final class RemoteMessage {
    private final Bundle bundle;
    private Map<String, String> data;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle;
    }

    public String getCollapseKey() {
        return bundle.getString("collapse_key");
    }

    public Map<String, String> getData() {
        if (data == null) {
            ArrayMap<String, String> result = new ArrayMap<>();
            for (String key : bundle.keySet()) {
                Object value = bundle.get(key);
                if (value instanceof String && !key.startsWith("google.") && !key.startsWith("gcm.")
                        && !key.equals("from") && !key.equals("message_type") && !key.equals("collapse_key")) {
                    result.put(key, (String) value);
                }
            }
            data = result;
        }
        return data;
    }
}
