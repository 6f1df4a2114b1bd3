/*
 * Pairs a context-data type with an empty insertion-ordered map of events keyed by string; the map
 * is public and mutable, so callers fill it directly.
 */
package app.analytics.firebase;

import android.support.annotation.NonNull;

import java.util.LinkedHashMap;
import java.util.Map;

public final class FirebaseEventTable {
    @NonNull
    public final Map<String, FirebaseEvent> events;
    @NonNull
    public final FirebaseEventContextData.Type type;

    public FirebaseEventTable(@NonNull FirebaseEventContextData.Type type) {
        this.type = type;
        this.events = new LinkedHashMap<>();
    }
}
