/*
 * Shows one stats list page whose header reads the stats timestamp label, a colon, and the short
 * date and time, following the device's 24-hour setting; with no timestamp the header is hidden.
 */
package app.stats.ui;

import android.text.format.DateFormat;
import android.view.View;
import android.widget.TextView;

import com.welrira.WelriRa.R;

import app.tripplanner.SelectableListFragment;
import app.util.FormatUtils;

import java.util.Date;

public class StatsTimestampFragment extends SelectableListFragment {

    public Date timestamp;

    public final void updateTimestamp() {
        // Needs the view to exist, so it runs here only from onResume, and StatsPageFragment calls
        // it only for resumed pages.
        final TextView header = (TextView) getView().findViewById(R.id.header);
        if (timestamp != null) {
            header.setVisibility(View.VISIBLE);
            header.setText(getString(R.string.stats_timestamp) + ": " + FormatUtils.formatDateTimeShort(timestamp,
                    DateFormat.is24HourFormat(getActivity())));
        } else {
            header.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        updateTimestamp();
    }

    @Override
    public int getListLayoutId() {
        return R.layout.stats_listview;
    }

}
