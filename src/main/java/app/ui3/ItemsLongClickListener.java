/*
 * A long press opens the popup menu for the held items, anchored on the pressed view's more child,
 * and consumes the event.
 */
package app.ui3;

import android.view.View;

import java.util.List;

public final class ItemsLongClickListener implements View.OnLongClickListener {

    private final List items;

    public ItemsLongClickListener(List items) {
        this.items = items;
    }

    @Override
    public final boolean onLongClick(View it) {
        ListItemAdapter.showPopupMenu(this.items, it);
        return true;
    }
}
