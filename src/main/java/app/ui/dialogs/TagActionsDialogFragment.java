/*
 * Offers rename or remove for one favorite tag and opens the matching follow-up dialog in the
 * parent PointListFragment's child fragment manager. The tag is passed to that dialog under the
 * literal key "param.tag". The parent fragment becomes the listener in onCreate. A click dismisses
 * this dialog only when onTagAction returns true, which needs the list fragment's host to be set.
 */
package app.ui.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.ListView;

import com.welrira.WelriRa.R;

import app.dialogs.BaseDialogFragment;
import app.ui.points.PointListFragment;
import app.ui.points.RemoveTagDialog;
import app.ui3.CompatAlertBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public class TagActionsDialogFragment extends BaseDialogFragment {

    public TagActionsListener listener;

    public String tag;

    public enum TagAction {
        RENAME_TAG(R.string.rename_favorite_tag),
        REMOVE_TAG(R.string.remove_favorite_tag);

        public final int stringResId;

        TagAction(int stringResId) {
            this.stringResId = stringResId;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A parent fragment that does not implement TagActionsListener fails here with a
        // ClassCastException.
        listener = (TagActionsListener) getParentFragment();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        tag = Objects.requireNonNull(getArguments()).getString(ARG_TAG);

        // Rows follow declaration order: RENAME_TAG is row 0 and REMOVE_TAG is row 1, so
        // reordering the constants reorders the menu.
        List<TagAction> actions = new ArrayList<>(Arrays.asList(TagAction.values()));
        android.support.v4.app.FragmentActivity activity = getActivity();

        List<String> labels = new ArrayList<>(actions.size());
        for (TagAction action : actions) {
            labels.add(getString(action.stringResId));
        }
        // Labels are built from the same list in the same order, so the clicked row indexes
        // actions directly.
        ListView listView = CompatAlertBuilder.createListView(activity, labels.toArray(new String[labels.size()]));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            if (onTagAction(actions.get(position), tag)) {
                dismiss();
            }
        });
        return new CompatAlertBuilder(activity)
                .setView(listView)
                .create();
    }

    // Returns false when the core service is not available yet and the dialog should stay open
    private boolean onTagAction(TagAction action, String selectedTag) {
        PointListFragment listFragment = (PointListFragment) listener;
        // Without a host the dialog stays open and no follow-up dialog is shown.
        if (listFragment.host == null) {
            return false;
        }
        switch (action) {
            case RENAME_TAG: {
                RenameTagDialogFragment dialog = new RenameTagDialogFragment();
                Bundle args = new Bundle();
                // Must equal RenameTagDialogFragment's ARG_TAG, or that dialog reads no tag.
                args.putString("param.tag", selectedTag);
                dialog.setArguments(args);
                dialog.show(listFragment.getChildFragmentManager(), "rename.tag.dialog");
                break;
            }
            case REMOVE_TAG: {
                RemoveTagDialog dialog = new RemoveTagDialog();
                Bundle args = new Bundle();
                args.putString("param.tag", selectedTag);
                dialog.setArguments(args);
                dialog.show(listFragment.getChildFragmentManager(), "remove.tag.dialog");
                break;
            }
        }
        // Both actions close this dialog once the follow-up dialog has been shown.
        return true;
    }

    public static TagActionsDialogFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString(ARG_TAG, tag);
        TagActionsDialogFragment fragment = new TagActionsDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Differs from the "param.tag" key used for the follow-up dialogs; each dialog reads its own
     * key.
     */
    private static final String ARG_TAG = "extra.tag";

    public interface TagActionsListener {
    }
}
