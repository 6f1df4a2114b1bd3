/*
 * List contract: append items, clear them all, and read the selected index or option.
 */
package com.welrira.interfaces;

import com.welrira.android.NativeAndroidListItem;

public interface INativeList {
	public void append(NativeAndroidListItem item);

	public void deleteAll();

	public int getSelectedIndex();

	public Object getSelectedOption();
}
