package app.lib.deeplink;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.welrira.WelriRa.R;
import com.welrira.ui.activity.menus.settings.SettingsAccountServicesActivity;

/**
 * Resolves the app's campaign deep links. A link on the deep-link host carries its target in the
 * "link" parameter; a target on the precise host whose path starts with the buy path opens the
 * services shop. Other links on the deep-link host resolve to no screen (null). Links on any
 * other host are not taken.
 */
public class DeepLinkHandler {

    public interface Callback {
        void onResolved(Intent intent);
    }

    public final Activity activity;
    public final Callback callback;

    public DeepLinkHandler(Activity activity, Callback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    /**
     * True when the link was taken: the callback has then been told the screen it leads to.
     */
    public boolean handleUri(Uri uri, Intent intent) {
        if (uri == null || !activity.getString(R.string.firebase_deeplink_host).equals(uri.getHost())) {
            return false;
        }
        String link = uri.isHierarchical() ? uri.getQueryParameter("link") : null;
        Uri target = link != null ? Uri.parse(link) : uri;
        String path = target.getPath();
        if (activity.getString(R.string.firebase_deeplink_precise_host).equals(target.getHost())
                && path != null && path.startsWith(activity.getString(R.string.firebase_deeplink_path_to_buy))) {
            callback.onResolved(SettingsAccountServicesActivity.createIntent(activity, 1, true));
        } else {
            callback.onResolved(null);
        }
        return true;
    }
}
