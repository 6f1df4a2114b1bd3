package app.lib.base.ui.listing;

import com.welrira.ui.activity.core.IntentsHandlerActivity;
import com.welrira.ui.utils.PointListItem;

import java.util.List;

import app.error.ResourceError;
import app.listing.BaseActivity;
import app.listing.ContextTask;
import app.request.FreeSearchOperation;

/**
 * Navigates to an address that a link gave without coordinates: the first search result with a
 * point becomes the destination, routed with the link's route type. Without a result, on an
 * error or a cancel the app goes back to its main screen.
 */
public class ProgressRequestHandler extends ContextTask<List<PointListItem>, FreeSearchOperation> {
    public final IntentsHandlerActivity target;
    public final String address;
    public final int rank;

    public ProgressRequestHandler(BaseActivity activity, IntentsHandlerActivity target, String address, int rank) {
        super(activity, false);
        this.target = target;
        this.address = address;
        this.rank = rank;
    }

    @Override
    public void onSuccess(FreeSearchOperation task, List<PointListItem> items) {
        if (items != null) {
            for (PointListItem item : items) {
                if (item.point != null && item.point.location != null) {
                    IntentsHandlerActivity.openRoute(target, item.point.location, rank);
                    return;
                }
            }
        }
        target.returnToMain();
    }

    @Override
    public void onFailed(FreeSearchOperation task, ResourceError error) {
        super.onFailed(task, error);
        target.returnToMain();
    }

    @Override
    public void onCancelled(FreeSearchOperation task) {
        target.returnToMain();
    }
}
