/*
 * Pairs a list-adapter position with a MenuItem2 limit entry, read later when binding ranking
 * pages.
 */
package app.stats.ui;

import android.widget.ListAdapter;

import g.a.b.t.menu.MenuItem2;

public class BeyondLimitAdapter extends ListAdapterItem {
	public final MenuItem2 limit;

	public BeyondLimitAdapter(ListAdapter adapter, int position, MenuItem2 limit) {
		super(adapter, position);
		this.limit = limit;
	}
}
