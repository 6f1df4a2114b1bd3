/*
 * Renders SoundEntry rows: the base ArrayAdapter fills the text view from the entry's toString,
 * then the row is painted red for failed entries and its two checkboxes mirror started and
 * finished.
 */
package app.debug.sounds;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;

import com.welrira.WelriRa.R;

public class SoundEntryAdapter extends ArrayAdapter<SoundEntry> {

    public SoundEntryAdapter(Context context, int resource, int textViewResourceId) {
        super(context, resource, textViewResourceId);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = super.getView(position, convertView, parent);
        CheckBox startedCheck = (CheckBox) row.findViewById(R.id.entryStarted);
        CheckBox finishedCheck = (CheckBox) row.findViewById(R.id.entryFinished);

        SoundEntry e = getItem(position);
        // Both colours are set explicitly because recycled rows keep the previous entry's
        // background.
        row.setBackgroundColor(e.failed ? Color.RED : Color.WHITE);
        startedCheck.setChecked(e.started);
        finishedCheck.setChecked(e.finished);
        return row;
    }
}
