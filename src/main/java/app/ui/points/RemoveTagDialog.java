/*
 * Confirms removal of a tag and, on OK, carries it out through the point list fragment acting as
 * listener. The listener is the activity if it implements RemoveTagListener, otherwise the parent
 * fragment; none is chosen when the activity has no core service. Removal deletes points by tag
 * name in the route model and clears the fragment's tag filter if it matched. It then drops the
 * tag from the store and rebuilds the tag strip and list before syncing favorites.
 */
package app.ui.points;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.welrira.WelriRa.R;

import app.core.service.AbstractCoreService;
import app.dialogs.BaseDialogFragment;
import app.listing.BaseActivity;
import app.ui3.CompatAlertBuilder;

public class RemoveTagDialog extends BaseDialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        // The tag name comes from the param.tag argument and also fills the title.
        String tag = arguments.getString("param.tag");
        CompatAlertBuilder alertBuilder = new CompatAlertBuilder(this.getContext());
        alertBuilder.setTitle(this.getString(R.string.remove_tag_to_favorite_dialog_title_format, tag));
        alertBuilder.setPositiveButton(R.string.ok, (dialog, which) -> {
            android.support.v4.app.FragmentActivity activity = RemoveTagDialog.this.getActivity();
            AbstractCoreService coreService = ((BaseActivity) activity).getContextService();
            RemoveTagListener listener = null;
            if (coreService != null) {
                if (activity instanceof RemoveTagListener) {
                    listener = (RemoveTagListener) activity;
                } else {
                    Fragment parentFragment = RemoveTagDialog.this.getParentFragment();
                    if (parentFragment instanceof RemoveTagListener) {
                        listener = (RemoveTagListener) parentFragment;
                    }
                }
            }

            if (listener != null) {
                // The listener is used as a PointListFragment, and its host, filter and tag store
                // are changed directly.
                PointListFragment pointListFragment = (PointListFragment) listener;
                AbstractCoreService host = pointListFragment.host;
                // Points are removed only while the fragment has a host; the tag store and views
                // are updated either way.
                if (host != null) {
                    host.getNavigationController().dataStore.userLocations.routeModel.removeByName(tag);
                }

                //TODO: Может перенести в pointListFragment?
                if (tag != null && tag.equals(pointListFragment.filterTag)) {
                    pointListFragment.filterTag = null;
                    pointListFragment.tagsList.clear();
                }

                pointListFragment.tagManager.removeExistingTag(tag);
                pointListFragment.updateTagsList();
                pointListFragment.refreshList();
                pointListFragment.startFavoritesSync();
            }

            // The dialog closes whether or not a listener was found.
            dialog.dismiss();
        });
        alertBuilder.setNegativeButton(R.string.cancel, (dialog, which) -> {
            dialog.dismiss();
        });
        return alertBuilder.create();
    }

    /**
     * Declares no methods; it only marks a class as a target for the listener check above.
     */
    public interface RemoveTagListener {
    }
}
