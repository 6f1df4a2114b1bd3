package com.welrira.ui.activity.menus.settings;

import java.io.File;
import java.util.Comparator;

/**
 * Folders before files, each group by name.
 */
final class FileComparator implements Comparator<File> {

    private final SettingsDebugActivity activity;

    FileComparator(final SettingsDebugActivity activity) {
        this.activity = activity;
    }

    @Override
    public int compare(final File a, final File b) {
        if (a.isDirectory() != b.isDirectory()) {
            return a.isDirectory() ? -1 : 1;
        }
        return a.getName().compareToIgnoreCase(b.getName());
    }
}
