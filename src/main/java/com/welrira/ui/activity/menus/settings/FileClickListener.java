package com.welrira.ui.activity.menus.settings;

import android.content.DialogInterface;
import android.widget.ArrayAdapter;

import java.io.File;

/**
 * A folder picked in the debug file list opens its own list; a file does nothing more.
 */
final class FileClickListener implements DialogInterface.OnClickListener {

    private final SettingsDebugActivity activity;

    private final ArrayAdapter<File> adapter;

    FileClickListener(final SettingsDebugActivity activity, final ArrayAdapter<File> adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        final File file = this.adapter.getItem(which);
        final File[] children = file.listFiles();
        if (file.isDirectory() && children != null) {
            SettingsDebugActivity.showFiles(this.activity, children);
        }
    }
}
