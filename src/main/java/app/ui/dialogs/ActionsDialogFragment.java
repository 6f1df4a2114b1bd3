/*
 * Shows a list dialog of route point actions for one list position and reports the picked action
 * to the hosting activity. newInstance stores the position and the action labels in the arguments.
 * onAttach casts the activity to ActionListener, so a host that does not implement it fails with a
 * ClassCastException. onCreateDialog turns the labels back into RoutePointAction values, builds
 * the rows from them and, on a click, passes the action and the stored position to the listener
 * before dismissing.
 */
package app.ui.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import app.dialogs.BaseDialogFragment;
import app.search.list.RoutePointAction;
import app.ui3.CompatAlertBuilder;

import java.util.List;

public class ActionsDialogFragment extends BaseDialogFragment {
    
    public interface ActionListener {
        void onActionSelected(RoutePointAction action, int position);
    }

    public ActionListener listener;

    public static ActionsDialogFragment newInstance(int position, String[] actions) {
        Bundle args = new Bundle();
        args.putInt(KEY_POSITION, position);
        args.putStringArray(KEY_ACTIONS, actions);
        ActionsDialogFragment fragment = new ActionsDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The listener is taken from the activity, not from a parent fragment, so the activity
        // must implement ActionListener.
        this.listener = (ActionListener) activity;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final int selectedPosition = getArguments().getInt(KEY_POSITION);
        // The click handler indexes this list by the clicked row, so toLabels must give one label
        // per action, in the same order.
        final List<RoutePointAction> actions = RoutePointAction.fromLabels(getActivity().getResources(), getArguments().getStringArray(KEY_ACTIONS));
        final ListView listView = CompatAlertBuilder.createListView(getActivity(), RoutePointAction.toLabels(getResources(), actions));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Two positions meet here: position is the clicked row in this dialog, while
                // selectedPosition is the list position given to newInstance.
                listener.onActionSelected(actions.get(position), selectedPosition);
                dismiss();
            }
        });
        CompatAlertBuilder dialog = new CompatAlertBuilder(getActivity());
        dialog.setView(listView);
        return dialog.create();
    }

    private static final String KEY_POSITION = "key.position";
    private static final String KEY_ACTIONS = "key.actions";
}
