/*
 * Shows an alert with a text field for naming or renaming a saved point, and for deleting it.
 * newInstance packs the point and a delete flag into the arguments. onCreateDialog reads them
 * back, fills the field and wires the buttons, and both buttons lead to saveResult. saveResult
 * writes through the route planner's model and notifies the planner. It then calls onPointSaved on
 * whichever of the host activity and parent fragment implement PointSavedListener.
 */
package app.ui.points;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.welrira.WelriRa.R;
import com.welrira.utils.DataChunkParcelable;

import app.core.service.AbstractCoreService;
import app.data.RoutePlanner;
import app.dialogs.BaseDialogFragment;
import app.listing.BaseActivity;
import app.model2.FavoriteLocation;
import app.ui3.CompatAlertBuilder;

import java.util.HashSet;
import java.util.Set;

public class PointEditDialog extends BaseDialogFragment {
    /**
     * Set in onCreateDialog; hideKeyboard reads its window token, so it must not run before the
     * dialog has been created.
     */
    public EditText editText;

    public final void hideKeyboard() {
        ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        // A null label marks a point with no name yet: the title asks for a name, and no delete
        // button is added.
        FavoriteLocation point = FavoriteLocation.parse(DataChunkParcelable.fromBundle(arguments, "param.favorite"));
        String label = point.label;
        View layout = View.inflate(this.getActivity(), R.layout.edit_text_dialog_layout, null);
        this.editText = (EditText) layout.findViewById(R.id.edit_text);
        editText.setTag(this.getString(R.string.navi_dialog_builder_place_for_view_tag));
        editText.setText(label != null ? label : "");
        // The field gets focus here; the cursor move below is posted to the handler so it runs
        // after this setup, putting the cursor at the end of the label, e.g. position 4 for
        // "Home", or 0 with no label.
        editText.requestFocus();
        (new Handler()).post(() -> editText.setSelection(label != null ? label.length() : 0));

        CompatAlertBuilder alertBuilder = new CompatAlertBuilder(this.getActivity());
        alertBuilder.setTitle(label != null ? R.string.user_point_es_edit_name : R.string.user_point_es_enter_point_name);
        alertBuilder.setView(layout);
        // Line breaks become spaces and then the ends are trimmed, so "Home", a newline and
        // "Office " is saved as "Home Office".
        alertBuilder.setPositiveButton(R.string.ok, (dialog, which) -> saveResult(point, editText.getText().toString().replaceAll("\\n|\\r", " ").trim(), dialog));
        // Delete passes a null label to saveResult. It is offered only for named points, and only
        // when the allow-deleting argument is true, which is also its default.
        if (label != null && arguments.getBoolean("param.allow_deleting", true)) {
            alertBuilder.setNegativeButton(R.string.delete, (dialog, which) -> saveResult(point, null, dialog));
        }

        // On cancel the dialog is dismissed only if the activity says a dialog can be shown, but
        // the keyboard is hidden in either case.
        alertBuilder.setOnCancelListener(dialog -> {
            boolean use = ((BaseActivity) PointEditDialog.this.getActivity()).canShowDialog();
            if (use) {
                dialog.dismiss();
            }
            PointEditDialog.this.hideKeyboard();
        });
        InputMethodManager prevSoftInputMode = (InputMethodManager) this.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Forces the soft keyboard up while the dialog is built, which is why the cancel path and
        // saveResult hide it again.
        prevSoftInputMode.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        return alertBuilder.create();
    }

    /**
     * Does nothing, and leaves the dialog open, when the activity has no core service. A HashSet
     * gathers the listeners, so the same object is notified at most once.
     */
    public final void saveResult(FavoriteLocation point, String label, DialogInterface dialog) {
        android.support.v4.app.FragmentActivity activity = this.getActivity();
        AbstractCoreService coreService = ((BaseActivity) activity).getContextService();
        if (coreService != null) {
            Set<PointEditDialog.PointSavedListener> listeners = new HashSet<>();
            if (activity instanceof PointEditDialog.PointSavedListener) {
                listeners.add((PointEditDialog.PointSavedListener) activity);
            }

            Fragment parentFragment = this.getParentFragment();
            if (parentFragment instanceof PointEditDialog.PointSavedListener) {
                listeners.add((PointEditDialog.PointSavedListener) parentFragment);
            }

            RoutePlanner routePlanner = coreService.getNavigationController().dataStore.userLocations;
            // Listeners receive the point returned by addRenamed, not the one passed in.
            point = routePlanner.routeModel.addRenamed(point, label);
            routePlanner.notifyListener();

            for(PointEditDialog.PointSavedListener listener : listeners) {
                listener.onPointSaved(point);
            }

            hideKeyboard();
            dialog.dismiss();
        }
    }

    /**
     * Deleting is allowed by default.
     */
    public static PointEditDialog newInstance(FavoriteLocation point) {
        return newInstance(point, true);
    }

    public static PointEditDialog newInstance(FavoriteLocation point, boolean allowDeleting) {
        PointEditDialog dialog = new PointEditDialog();
        Bundle arguments = new Bundle();
        arguments.putParcelable("param.favorite", DataChunkParcelable.wrap(point));
        arguments.putBoolean("param.allow_deleting", allowDeleting);
        dialog.setArguments(arguments);
        return dialog;
    }

    public interface PointSavedListener {
        void onPointSaved(FavoriteLocation favorite);
    }
}
