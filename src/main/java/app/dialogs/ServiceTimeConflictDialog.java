/*
 * Asks the user to confirm a reorder for a service time conflict. newInstance stores the swap
 * mode's name, the service time name and three indexes in the arguments, and onCreateDialog reads
 * them into fields and shows the name. Yes passes the mode and indexes to the host activity, which
 * onAttach stores as the SwapListener; No and Back close the dialog without a callback.
 */
package app.dialogs;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.welrira.WelriRa.R;

import app.ui3.CompatAlertBuilder;

@SuppressLint({"InflateParams"})
public class ServiceTimeConflictDialog extends BaseDialogFragment {
    // Keys under which newInstance writes the arguments and onCreateDialog reads them back.
    private static final String KEY_INDEX_BORDERED = "key.index_bordered";
    private static final String KEY_INDEX_SWAP = "key.index_swap";
    private static final String KEY_INDEX_TO_SWAP = "key.index_to_swap";
    private static final String KEY_MODE = "key.mode";
    private static final String KEY_SERVICE_TIME_NAME = "service_time_name";
    public int indexBordered;
    public int indexSwap;
    public int indexToSwap;
    public SwapListener listener;
    public SwapMode mode;
    public String serviceTimeName;
    public TextView waypointView;

    public enum SwapMode {
        MOVE_DOWN,
        MOVE_UP,
        DRAG_AND_DROP
    }

    public interface SwapListener {
        void onSwapConfirmed(SwapMode swapMode, int indexSwap, int indexToSwap, int indexBordered);
    }

    // swapMode must be non-null, because its name() is called. Example: newInstance(MOVE_UP,
    // "Stop", 2, 1, 4) later yields onSwapConfirmed(MOVE_UP, 2, 1, 4) when Yes is pressed.
    public static ServiceTimeConflictDialog newInstance(SwapMode swapMode, String serviceTimeName, int indexSwap, int indexToSwap, int indexBordered) {
        ServiceTimeConflictDialog serviceTimeConflictDialog = new ServiceTimeConflictDialog();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_MODE, swapMode.name());
        bundle.putString(KEY_SERVICE_TIME_NAME, serviceTimeName);
        bundle.putInt(KEY_INDEX_SWAP, indexSwap);
        bundle.putInt(KEY_INDEX_TO_SWAP, indexToSwap);
        bundle.putInt(KEY_INDEX_BORDERED, indexBordered);
        serviceTimeConflictDialog.setArguments(bundle);
        return serviceTimeConflictDialog;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement SwapListener, or attaching throws ClassCastException.
        this.listener = (SwapListener) activity;
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        CompatAlertBuilder compatAlertBuilder = new CompatAlertBuilder(getActivity());
        View inflate = getActivity().getLayoutInflater().inflate(R.layout.service_time_conflict_dialog_layout, null);
        String string = getArguments().getString(KEY_MODE);
        // Comparing the stored name with each constant rebuilds the mode; a name that matches none
        // leaves it null.
        SwapMode swapMode = null;
        SwapMode moveUp = SwapMode.MOVE_UP;
        if (moveUp.name().equals(string)) {
            swapMode = moveUp;
        } else {
            SwapMode moveDown = SwapMode.MOVE_DOWN;
            if (moveDown.name().equals(string)) {
                swapMode = moveDown;
            } else {
                SwapMode dragAndDrop = SwapMode.DRAG_AND_DROP;
                if (dragAndDrop.name().equals(string)) {
                    swapMode = dragAndDrop;
                }
            }
        }
        this.mode = swapMode;
        this.serviceTimeName = getArguments().getString(KEY_SERVICE_TIME_NAME);
        // getInt would return 0 for a missing key, but newInstance always writes all three
        // indexes.
        this.indexSwap = getArguments().getInt(KEY_INDEX_SWAP);
        this.indexToSwap = getArguments().getInt(KEY_INDEX_TO_SWAP);
        this.indexBordered = getArguments().getInt(KEY_INDEX_BORDERED);
        TextView textView = (TextView) inflate.findViewById(R.id.service_time_dialog_waypoint);
        this.waypointView = textView;
        textView.setText(this.serviceTimeName);
        compatAlertBuilder.setView(inflate);
        // Back closes the dialog without calling the listener, the same as No.
        compatAlertBuilder.setCancelable(true);
        compatAlertBuilder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Passes the fields filled above, in the order mode, swap index, to-swap index,
                // bordered index.
                ServiceTimeConflictDialog.this.listener.onSwapConfirmed(ServiceTimeConflictDialog.this.mode, ServiceTimeConflictDialog.this.indexSwap, ServiceTimeConflictDialog.this.indexToSwap, ServiceTimeConflictDialog.this.indexBordered);
            }
        });
        // The empty handler keeps the No button; pressing it only closes the dialog.
        compatAlertBuilder.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
            }
        });
        return compatAlertBuilder.create();
    }
}
