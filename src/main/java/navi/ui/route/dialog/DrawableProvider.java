/*
 * Dialog host that can also supply drawables by key, such as list icons.
 */
package navi.ui.route.dialog;

import android.graphics.drawable.Drawable;

import com.welrira.ui.graphics.DrawableKey;

import app.dialogs.DialogHost;

public interface DrawableProvider extends DialogHost {

    public Drawable getDrawable2(final DrawableKey key);

}
