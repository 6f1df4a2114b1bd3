package app.nav.ui.activity;

import android.graphics.drawable.Drawable;

import com.welrira.ui.graphics.DrawableKey;

/**
 * Loads the drawables that a key names.
 */
public interface DrawableHost {

    Drawable loadDrawable(DrawableKey key);
}
