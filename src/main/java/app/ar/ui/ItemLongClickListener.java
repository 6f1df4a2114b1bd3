/*
 * Long-press handler that shows a fixed message in an alert built on the adapter's context.
 */
package app.ar.ui;

import android.view.View;

import app.ui3.CompatAlertBuilder;

public class ItemLongClickListener implements View.OnLongClickListener {
    public final ManeuverListAdapter host;
    public final String message;

    public ItemLongClickListener(ManeuverListAdapter host, String message) {
        this.host = host;
        this.message = message;
    }

    @Override
    public boolean onLongClick(View view) {
        new CompatAlertBuilder(host.context).setMessage(message).show();
        // Consumes the long press so that no click follows.
        return true;
    }
}
