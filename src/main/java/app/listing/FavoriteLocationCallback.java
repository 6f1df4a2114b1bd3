package app.listing;

import app.error.ResourceError;
import app.model2.FavoriteLocation;
import app.request.FreeSearchOperation;
import com.welrira.ui.utils.PointListItem;

import java.util.List;

/**
 * Resolves a searched address to one location for a screen: the first search result with a point
 * goes to onLocationResolved. Without such a result, on an error or a cancel the screen closes.
 */
public abstract class FavoriteLocationCallback extends ContextTask<List<PointListItem>, FreeSearchOperation> {
    public final String query;

    public FavoriteLocationCallback(BaseActivity activity, String query) {
        super(activity, false);
        this.query = query;
    }

    public abstract void onLocationResolved(FavoriteLocation location);

    @Override
    public void onSuccess(FreeSearchOperation task, List<PointListItem> items) {
        if (items != null) {
            for (PointListItem item : items) {
                if (item.point != null && item.point.location != null) {
                    onLocationResolved(item.point);
                    return;
                }
            }
        }
        activity.finish();
    }

    @Override
    public void onFailed(FreeSearchOperation task, ResourceError error) {
        super.onFailed(task, error);
        activity.finish();
    }

    @Override
    public void onCancelled(FreeSearchOperation task) {
        activity.finish();
    }
}
