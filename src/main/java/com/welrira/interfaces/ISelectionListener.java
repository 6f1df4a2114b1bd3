/*
 * Callback given a category and a flag telling whether it is selected.
 */
package com.welrira.interfaces;

import com.welrira.android.AndroidPOICategoryHolder;

public interface ISelectionListener {
	public abstract void onSelectionChanged(AndroidPOICategoryHolder.Category category,
			boolean selected);
}
