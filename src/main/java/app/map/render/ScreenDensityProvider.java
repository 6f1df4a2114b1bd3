package app.map.render;

import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import app.map.render.listener.ExtendedMapListener;
import app.preferences.DefaultPreferences;
import app.preferences.PrefKey;

import java.util.Objects;

/**
 * ScreenDensityProvider - provider gęstości ekranu
 *
 * Odpowiedzialność:
 * - Przechowywanie oryginalnej gęstości ekranu (DPI)
 * - Aktualizowanie DPI po zmianie konfiguracji
 */
public class ScreenDensityProvider implements ExtendedMapListener {

    public final Context context;
    public final DefaultPreferences settings;

    /**
     * screenDpi follows the current display; density is the first DPI ever stored and survives
     * configuration changes.
     */
    public float screenDpi;
    public float density;

    /**
     * Konstruktor
     *
     * @param context Context Androida
     * @param preferences Preferencje
     */
    public ScreenDensityProvider(
            Context context,
            DefaultPreferences preferences) {

        this.context = context;
        this.settings = preferences;

        // Inicjalizuj density
        updateDensity();
    }


    /**
     * Aktualizuje wartość density (gęstość ekranu)
     */
    public void updateDensity() {
        // Pobierz zapisaną wartość oryginalnej gęstości ekranu (wartość ujemna = brak zapisanej)
        float storedValue = settings.getFloat(PrefKey.ORIGINAL_SCREEN_DENSITY_DPI);
        Float storedDensity;
        // Only a negative value means nothing stored; 0 counts as a stored density.
        if (storedValue < 0.0F) {
            storedDensity = null;
        } else {
            storedDensity = storedValue;
        }

        // Pobierz aktualną wartość z WindowManager
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // Throws NullPointerException if the window service is unavailable.
        java.util.Objects.requireNonNull(windowManager).getDefaultDisplay().getMetrics(displayMetrics);

        this.screenDpi = (float) displayMetrics.densityDpi;

        // Jeśli nie ma zapisanej wartości, zapisz obecną jako oryginalną
        if (storedDensity == null) {
            // Stored only on the first run. Later a display change, e.g. 420 stored and 480 now,
            // yields density 420 and screenDpi 480.
            settings.putFloat(PrefKey.ORIGINAL_SCREEN_DENSITY_DPI, screenDpi);
            density = screenDpi;
        } else {
            density = storedDensity;
        }
    }

    /**
     * Re-reads the display; after the first store only screenDpi can change.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Zaktualizuj density, gdy zmienia się konfiguracja ekranu
        updateDensity();
    }
}
