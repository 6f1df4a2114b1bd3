/*
 * Base for dialogs tied to one entry of the pending-action queue held by the host activity's
 * service. Subclasses supply the index, and takeItem reads the entry at that index and then
 * removes it, returning null when the activity has no service. The host activity must be a
 * BaseActivity for the cast to succeed.
 */
package app.dialogs;

import app.core.service.AbstractCoreService;
import app.listing.BaseActivity;
import app.routes.actions.RouteActionController;
import app.routes.actions.UniqueActionId;

public abstract class QueuedItemDialog extends BaseDialogFragment {
    public abstract int getItemIndex();

    // Removes the pending action at this dialog's index and returns it.
    public UniqueActionId takeItem() {
        UniqueActionId uniqueActionId;
        AbstractCoreService contextService = ((BaseActivity) getActivity()).getContextService();
        if (contextService != null) {
            RouteActionController mapCache = contextService.getMapCache();
            int itemIndex = getItemIndex();
            uniqueActionId = mapCache.pendingActions.get(itemIndex);
            mapCache.pendingActions.remove(itemIndex);
        } else {
            uniqueActionId = null;
        }
        return uniqueActionId;
    }
}
