/*
 * Observable compass display state. showCompass is read from MAP_SHOW_COMPASS once in the
 * constructor, so later preference changes appear here only if a caller updates the field.
 */
package app.map.panel;

import android.content.Context;

import app.preferences.DefaultPreferences;
import app.preferences.PrefKey;

public class CompassState extends Observable {
    public final DefaultPreferences settings;
    public float rotation, bearing;
    public boolean showCompass;
    public boolean active;

    public CompassState(Context context, DefaultPreferences settings) {
        this.settings = settings;
        this.showCompass = settings.getBoolean(PrefKey.MAP_SHOW_COMPASS);
        this.context = context;
    }
   public Context context;

}
