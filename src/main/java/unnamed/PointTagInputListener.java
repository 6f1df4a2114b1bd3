/*
 * Handles the two buttons of a ManageFavoriteTagDialog, chosen by mode and ignoring which: mode 0
 * stores the typed tag and labels the FavoriteLocation in payload with it, and mode 1 clears that
 * location's label. Both go through the dialog's listener, which is cast to PointListFragment.
 * They write through its host service's userLocations, then refresh the fragment and start a
 * favorites sync. For either mode, target must be the dialog and payload the location.
 */
package unnamed;

import android.content.DialogInterface;
import android.text.Editable;

import app.model2.FavoriteLocation;
import app.core.service.AbstractCoreService;
import app.data.RoutePlanner;
import app.lannovo.PointTagStore;
import app.dialogs.ManageFavoriteTagDialog;
import app.ui.points.PointListFragment;

import kotlin.text.StringsKt;

public final class PointTagInputListener implements DialogInterface.OnClickListener {
    public final Object target;
    public final int mode;
    public final Object payload;

    public PointTagInputListener(int mode, Object target, Object payload) {
        this.mode = mode;
        this.target = target;
        this.payload = payload;
    }

    @Override public final void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            case 0: {
                // Assigns the entered tag to the point; an empty input only closes the dialog.
                Editable text = ManageFavoriteTagDialog.getInput(((ManageFavoriteTagDialog)target)).getText();
                // Trimming makes whitespace-only input count as empty, so "   " only dismisses the
                // dialog, while "  home " is stored as "home".
                CharSequence trimmed = StringsKt.trim(text);
                if (trimmed.length() == 0) {
                    ((ManageFavoriteTagDialog)target).getDialog().dismiss();
                } else {
                    String tag = trimmed.toString();
                    PointTagStore userLannoVo = ((ManageFavoriteTagDialog)target).userLannoVo;
                    // The tag is added here before the listener and service checks, so it stays in
                    // userLannoVo even when no point receives it.
                    userLannoVo.addNewTag(tag);
                    ManageFavoriteTagDialog.Listener listener = ManageFavoriteTagDialog.getListener(((ManageFavoriteTagDialog)target));
                    if (listener != null) {
                        FavoriteLocation location = (FavoriteLocation)payload;
                        // Any listener that isn't a PointListFragment fails here with
                        // ClassCastException.
                        PointListFragment fragment = (PointListFragment)listener;
                        AbstractCoreService service = fragment.host;
                        // Without a host service the location keeps its old label, but the
                        // fragment still refreshes and starts a sync.
                        if (service != null) {
                            RoutePlanner favorites = service.getNavigationController().dataStore.userLocations;
                            favorites.routeModel.addWithLabel(location, tag);
                            // The listener is notified only after addWithLabel has written the
                            // label.
                            favorites.notifyListener();
                        }
                        fragment.refreshList();
                        fragment.updateTagsList();
                        fragment.startFavoritesSync();
                    }
                }
                return;
            }
            case 1: {
                // Removes the tag from the point.
                ManageFavoriteTagDialog.Listener listener = ManageFavoriteTagDialog.getListener(((ManageFavoriteTagDialog)target));
                // With no listener, mode 1 changes nothing; mode 0's empty-input path is the only
                // one here that dismisses the dialog itself.
                if (listener != null) {
                    FavoriteLocation location = (FavoriteLocation)payload;
                    PointListFragment fragment = (PointListFragment)listener;
                    AbstractCoreService service = fragment.host;
                    // As in mode 0, a missing host service skips the label change but not the
                    // fragment updates.
                    if (service != null) {
                        RoutePlanner favorites = service.getNavigationController().dataStore.userLocations;
                        // Null clears the point's tag; the tag itself stays in userLannoVo.
                        favorites.routeModel.addWithLabel(location, null);
                        favorites.notifyListener();
                    }
                    fragment.updateTagsList();
                    fragment.startFavoritesSync();
                    // Unlike mode 0, this also clears the tag selection, and it refreshes the
                    // points last.
                    fragment.onItemSelected(null);
                    fragment.refreshList();
                }
                return;
            }
            default:
                throw null;
        }
    }
}
