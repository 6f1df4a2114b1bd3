/*
 * A shared click listener, installed by setItem for a null item, that reports a null selection to
 * the default listener, which ignores it.
 */
package com.welrira.ui.activity.cb_menu;

import android.view.View;

public final class ResetClickListener implements View.OnClickListener {
    public static final ResetClickListener INSTANCE;

    @Override
    public final void onClick(View it) {
        CBMenuOptionButton.companion.getDefaultListener().onItemSelected(null);
    }

    static {
        ResetClickListener instance = new ResetClickListener();
        INSTANCE = instance;
    }
}
