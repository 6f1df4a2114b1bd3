package traffic.persistence;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * Keeps values as JSON in the "trafficPersistent" preferences, one key each.
 * RoamingProtectorService clears that file when the phone returns to its home network.
 */
public class TrafficPersistence implements PersistentStore {
    public final Context context;
    public final Gson gson = new Gson();

    public TrafficPersistence(Context context) {
        this.context = context;
    }

    public SharedPreferences preferences() {
        return context.getSharedPreferences("trafficPersistent", Context.MODE_PRIVATE);
    }

    /**
     * Returns defaultValue when nothing is stored under key.
     */
    public <T> Object load(String key, Class<T> type, T defaultValue) {
        String json = preferences().getString(key, null);
        if (json == null) {
            return defaultValue;
        }
        return gson.fromJson(json, type);
    }

    public void save(String key, Object value) {
        preferences().edit().putString(key, gson.toJson(value)).apply();
    }
}
