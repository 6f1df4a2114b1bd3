/*
 * Wraps an Android Context in a mutable public field behind ContextAware.
 */
package app.tiles;

import android.content.Context;

import app.tiles.provider.ContextAware;

public class ContextHolder implements ContextAware {

    public Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }

}
