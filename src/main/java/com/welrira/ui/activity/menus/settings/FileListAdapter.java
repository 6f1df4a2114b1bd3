package com.welrira.ui.activity.menus.settings;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.welrira.services.context.ContextService;

import java.io.File;

/**
 * Rows of the debug file list: a folder shows its path, a file its name and size in bytes.
 */
final class FileListAdapter extends ArrayAdapter<File> {

    FileListAdapter(final SettingsDebugActivity activity, final ContextService service, final File[] files) {
        super(activity, android.R.layout.simple_list_item_1, files);
    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        final TextView view = (TextView) super.getView(position, convertView, parent);
        final File file = this.getItem(position);
        view.setText(file.isDirectory() ? file.getAbsolutePath() + "/" : file.getName() + " (" + file.length() + " B)");
        return view;
    }
}
