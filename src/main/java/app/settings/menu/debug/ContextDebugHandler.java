/*
 * Handles a share-location response on the debug settings screen. It shows the activity a message
 * built from the response's share intent, then starts location sharing with the response's private
 * token.
 */
package app.settings.menu.debug;

import android.content.Context;

import com.welrira.services.context.ContextService;
import com.welrira.ui.activity.menus.settings.SettingsDebugActivity;

import app.listing.ContextTaskCallback;
import app.location.sharing.ShareLocationManager2;
import app.request.CancelableTask;
import game.response.messages.ShareLocationResponse;

public class ContextDebugHandler extends ContextTaskCallback {
    public final SettingsDebugActivity activity;
    public final ContextService contextService;

    public ContextDebugHandler(SettingsDebugActivity settingsDebugActivity, Context context, ContextService contextService) {
        super(context);
        this.activity = settingsDebugActivity;
        this.contextService = contextService;
    }

    @Override
    public void onResult(CancelableTask cancelableTask, Object object) {
        // The result must be a ShareLocationResponse, or the cast throws before anything is shown.
        ShareLocationResponse response = (ShareLocationResponse)object;
        // The message is shown first, then sharing starts. The context service's share manager is
        // cast to ShareLocationManager2, so any other implementation throws ClassCastException at
        // that point.
        SettingsDebugActivity.showMessage(this.activity, SettingsDebugActivity.buildShareIntent(activity, response));

        ((ShareLocationManager2) this.contextService.getShareLocationManager()).startSharingLocation(response.getPrivateToken());
    }
}
