/*
 * Shows the thanks a user has received, taken from the fragment arguments as a parcelable array
 * under "extra.received.thanks". Each element must be a DataChunkParcelable, and its chunk is
 * turned into a Ban row for ThanksAdapter. Tapping a row does nothing.
 */
package app.stats.ui;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.ListView;

import com.welrira.WelriRa.R;
import com.welrira.utils.DataChunkParcelable;

import app.model2.Ban;
import app.tripplanner.BaseListFragment;

public class ThanksFragment extends BaseListFragment implements StatsCallbacks {

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Arguments must be set before the activity is created, because they are dereferenced
        // without a check.
        Bundle arguments = getArguments();

        ThanksAdapter adapter;
        Parcelable[] thanks = arguments.getParcelableArray("extra.received.thanks");
        if (thanks != null) {
            Ban[] items = new Ban[thanks.length];
            for (int x=0;x<thanks.length;x++) {
                // Any element that is not a DataChunkParcelable throws a ClassCastException here.
                items[x] = new Ban(((DataChunkParcelable) thanks[x]).chunk);
            }
            adapter = new ThanksAdapter(this, getActivity(), R.layout.received_thanks_layout, items);
        } else {
            // With no array the list gets a null adapter and shows no rows.
            adapter =  null;
        }
        setListAdapter(adapter);

    }

    @Override
    public void onListItemClick(ListView listView, View view, int position, long id) {
        // Nothing to do here
    }



}
