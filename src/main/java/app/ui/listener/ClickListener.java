/*
 * Forwards a view click, with the fixed position given at construction, to
 * ClickCallback.onItemClick.
 */
package app.ui.listener;

import android.view.View;

public final class ClickListener implements View.OnClickListener {
    public final ClickCallback callback;
    /**
     * Captured once, so it must be refreshed by creating a new listener if the item moves.
     */
    public final int position;

    public interface ClickCallback {
        void onItemClick(int position, View view);
    }

    public ClickListener(ClickCallback callback, int position) {
        this.callback = callback;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        this.callback.onItemClick(this.position, view);
    }
}
