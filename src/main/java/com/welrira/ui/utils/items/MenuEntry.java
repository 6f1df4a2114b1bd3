package com.welrira.ui.utils.items;

import android.view.View;

/**
 * One row of an older menu screen: its title, an optional subtitle and the action a click runs.
 * The list shows the row through toString.
 */
public class MenuEntry {

    public final String title;

    public final String subtitle;

    public boolean enabled = true;

    private final View.OnClickListener action;

    public MenuEntry(final String title, final String subtitle, final View.OnClickListener action) {
        this.title = title;
        this.subtitle = subtitle;
        this.action = action;
    }

    public void execute(final View view) {
        this.action.onClick(view);
    }

    @Override
    public String toString() {
        return this.subtitle == null ? this.title : this.title + "\n" + this.subtitle;
    }
}
