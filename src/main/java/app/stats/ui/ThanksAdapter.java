/*
 * Shows received thanks in a list. Each row gives the entry's date, nickname and reason, and the
 * date follows the device's 12- or 24-hour setting. Rows are inflated through the owning
 * fragment's activity, not the adapter's context.
 */
package app.stats.ui;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.welrira.WelriRa.R;

import app.util.FormatUtils;
import app.model2.Ban;

public class ThanksAdapter extends ArrayAdapter<Ban> {
    public final ThanksFragment fragment;

    public ThanksAdapter(ThanksFragment fragment, Context context, int textViewResourceId, Ban[] resources) {
        super(context, textViewResourceId, resources);
        this.fragment = fragment;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // New rows are inflated only when no recycled view is given, so every field below is
            // reset on each bind.
            convertView = View.inflate(fragment.getActivity(), R.layout.received_thanks_layout, null);
        }
        Ban thanks = getItem(position);
        TextView points = convertView.findViewById(R.id.date_box);
        // The date text goes in the date_box view through the short date-time format.
        points.setText(FormatUtils.formatDateTimeShort(thanks.date, DateFormat.is24HourFormat(fragment.getActivity())));
        TextView name = convertView.findViewById(R.id.name_box);
        name.setText(thanks.nickname);
        TextView type = convertView.findViewById(R.id.reason_box);
        type.setText(thanks.reason);
        return convertView;
    }

}
