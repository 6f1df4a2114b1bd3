/*
 * Shows a titled dialog with two rows, select or deselect an entire POI category, and reports the
 * clicked row to the host activity. The report carries the type and packed key given to
 * newInstance. onAttach casts the activity to PoiCategoryListener. onCreateDialog copies the type
 * and key from the arguments into fields that the click handler reads.
 */
package app.ui.dialogs;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.welrira.WelriRa.R;

import app.dialogs.BaseDialogFragment;
import app.ui3.CompatAlertBuilder;

@SuppressLint("InflateParams")
public class PoiCategoryDialogFragment extends BaseDialogFragment {

    public interface PoiCategoryListener {
        void onCategoryChosen(int type, long key, int item);
    }

    public PoiCategoryListener listener;

    public static PoiCategoryDialogFragment newInstance(String title, int type, long key) {
        Bundle args = new Bundle();
        args.putString(KEY_TITLE, title);
        args.putInt(KEY_TYPE, type);
        args.putLong(KEY_PACKED_POSITION, key);

        PoiCategoryDialogFragment fragment = new PoiCategoryDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        // Assigned before super.onAttach; an activity that does not implement PoiCategoryListener
        // fails here with a ClassCastException.
        listener = (PoiCategoryListener) activity;
        super.onAttach(activity);
    }

    public int type;
    public long packedPosition;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Read from the arguments each time the dialog is built, and fragment arguments are kept
        // when the fragment is recreated, so the values outlive a configuration change.
        type = getArguments().getInt(KEY_TYPE);
        packedPosition = getArguments().getLong(KEY_PACKED_POSITION);

        // Row order defines the item value the listener receives: 0 is select the whole category,
        // 1 is deselect it.
        final String[] poiCategoryActions = {getActivity().getResources().getString(R.string.settings_menu_view_poi_cats_settings_select_entirely_category),
                getActivity().getResources().getString(R.string.settings_menu_view_poi_cats_settings_deselect_entirely_category)};
        ListView listView = CompatAlertBuilder.createListView(getActivity(), poiCategoryActions);
        listView.setOnItemClickListener(new ListView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // For example, tapping the deselect row sends onCategoryChosen(type,
                // packedPosition, 1).
                listener.onCategoryChosen(type, packedPosition, position);
                dismiss();
            }
        });

        CompatAlertBuilder builder = new CompatAlertBuilder(getActivity());
        builder.setTitle(getArguments().getString(KEY_TITLE));
        builder.setView(listView);
        return builder.create();
    }

    private static final String KEY_TITLE = "key.title";
    private static final String KEY_PACKED_POSITION = "key.packed_position";
    private static final String KEY_TYPE = "key.type";
}
