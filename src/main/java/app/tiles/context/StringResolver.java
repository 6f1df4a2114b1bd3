/*
 * Looks up an Android string resource and formats it with the given arguments through the held
 * Context.
 */
package app.tiles.context;

import android.content.Context;

public class StringResolver {
    public final Context context;

    public StringResolver(Context context) {
        this.context = context;
    }

    public String getString(int resId, Object... args) {
        return context.getString(resId, args);
    }

}
