package app.map.render;

import android.content.Context;

import app.analytics3.AnalyticsTracker;
import app.map.render.listener.MapListenerTag;

/**
 * MapPositionProvider - provider pozycji mapy
 *
 * Odpowiedzialność:
 * - Przechowywanie referencji do context i positionTracker
 */
public class MapPositionProvider implements MapListenerTag {

    /**
     * Fields are final and assigned once; positionProvider holds the constructor's positionTracker
     * argument.
     */
    public final Context context;
    public final AnalyticsTracker positionProvider;

    /**
     * Konstruktor
     *
     * @param context Context Androida
     * @param positionTracker Tracker pozycji
     */
    public MapPositionProvider(
            Context context,
            AnalyticsTracker positionTracker) {

        this.context = context;
        this.positionProvider = positionTracker;
    }

}
