package unnamed;

import android.content.DialogInterface;
import android.text.Editable;

import app.model2.FavoriteLocation;
import app.main.services.core.CoreService;
import app.main.storage.FavoritesStore;
import app.lannovo.PointTagStore;
import app.dialogs.ManageFavoriteTagDialog;
import app.ui.points.PointListFragment;

import kotlin.text.StringsKt;

/**
 * Mode 0 assigns the entered tag to the point and mode 1 clears it. Target must be a
 * ManageFavoriteTagDialog and payload a FavoriteLocation.
 */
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
                // Only the result of m_2.d is tested for emptiness and stored, not the raw text.
                CharSequence trimmed = StringsKt.trim(text);
                if (trimmed.length() == 0) {
                    ((ManageFavoriteTagDialog)target).getDialog().dismiss();
                } else {
                    String tag = trimmed.toString();
                    PointTagStore userLannoVo = ((ManageFavoriteTagDialog)target).userLannoVo;
                    // The tag is added here before the listener and service checks, so it stays in
                    // userLannoVo even when no point receives it.
                    userLannoVo.addTag(tag);
                    ManageFavoriteTagDialog.Listener listener = ManageFavoriteTagDialog.getListener(((ManageFavoriteTagDialog)target));
                    if (listener != null) {
                        FavoriteLocation location = (FavoriteLocation)payload;
                        // Assumes every listener is a PointListFragment; any other implementation
                        // throws ClassCastException.
                        PointListFragment fragment = (PointListFragment)listener;
                        CoreService service = fragment.service;
                        // With no service the assignment is neither made nor saved, but the
                        // fragment still refreshes.
                        if (service != null) {
                            FavoritesStore favorites = service.getDataModel().storage.favorites;
                            favorites.tags.setTag(location, tag);
                            favorites.save();
                        }
                        fragment.refreshPoints();
                        fragment.refreshTagList();
                        fragment.refreshFilter();
                    }
                }
                return;
            }
            case 1: {
                // Removes the tag from the point.
                ManageFavoriteTagDialog.Listener listener = ManageFavoriteTagDialog.getListener(((ManageFavoriteTagDialog)target));
                if (listener != null) {
                    FavoriteLocation location = (FavoriteLocation)payload;
                    PointListFragment fragment = (PointListFragment)listener;
                    CoreService service = fragment.service;
                    if (service != null) {
                        FavoritesStore favorites = service.getDataModel().storage.favorites;
                        // Null clears the point's tag; the tag itself stays in userLannoVo.
                        favorites.tags.setTag(location, null);
                        favorites.save();
                    }
                    fragment.refreshTagList();
                    fragment.refreshFilter();
                    // Unlike mode 0, this also refreshes the selection, and it refreshes the
                    // points last.
                    fragment.refreshSelection();
                    fragment.refreshPoints();
                }
                return;
            }
            default:
                throw null;
        }
    }
}
