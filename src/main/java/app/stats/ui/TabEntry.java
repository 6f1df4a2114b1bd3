/*
 * Immutable holder of a tab's index, its Parcelable payload and whether the tab is enabled.
 */
package app.stats.ui;

import android.os.Parcelable;

public class TabEntry {
	public final int index;
	public final Parcelable parcelable;
	public final boolean enabled;

	public TabEntry(int index, Parcelable parcelable, boolean enabled) {
		this.index = index;
		this.parcelable = parcelable;
		this.enabled = enabled;
	}

	public Parcelable getParcelable() {
		return parcelable;
	}

	public boolean isEnabled() {
		return enabled;
	}
}
