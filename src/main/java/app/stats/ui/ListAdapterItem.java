/*
 * Pairs a list adapter with one position in it; PageCache keeps one per slot.
 */
package app.stats.ui;

import android.widget.ListAdapter;

public class ListAdapterItem {
    public final int position;
    public final ListAdapter adapter;

    public ListAdapterItem(ListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
