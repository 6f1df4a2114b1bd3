/*
 * Handles the result of a RouteRequest that returns SSO settings. An error goes straight to the
 * SsoListener. A result is read from the response's default attribute map and turned into an
 * SsoData for the listener, and then its Wi-Fi disconnection prompt settings are saved to
 * persistent preferences.
 */
package app.registration;

import com.welrira.ui.activity.core.WiFiControlSupportActivity;
import app.job.JobResultAdapter;
import app.preferences.AppPreference;
import app.preferences.PersistentPreferences;
import app.request.CancelableTask;
import app.request.RouteRequest;
import app.error.ResourceError;
import com.welrira.ui.utils.SsoData;
import game.response.messages.SsoSettingsResponse;
import kotlin.jvm.internal.Intrinsics;

public final class WifiJobListener extends JobResultAdapter {
    @Override
    public void handleError(CancelableTask job, ResourceError e) {
        // Only the job is null-checked; the error is forwarded as it is.
        if ((RouteRequest) job == null) {
            Intrinsics.checkParameterIsNotNull(job, "job");
            throw null;
        } else {
            this.listener.onSsoError(e);
        }
    }

    @Override
    public void handleResult(CancelableTask job, Object result) {
        RouteRequest request = (RouteRequest) job;
        SsoSettingsResponse response = (SsoSettingsResponse) result;
        if (request == null) {
            Intrinsics.checkParameterIsNotNull(request, "job");
            throw null;
        } else if (response == null) {
            Intrinsics.checkParameterIsNotNull(response, "result");
            throw null;
        } else {
            // Each value is looked up by key and cast, so a missing key gives null in that SsoData
            // field. The listener is told before any preference is written.
            this.listener.onSsoData(new SsoData((Boolean)response.getDefaultAttribute().values.get("sso.status"), (String)response.getDefaultAttribute().values.get("url"), (String)response.getDefaultAttribute().values.get("user.agent"), (String)response.getDefaultAttribute().values.get("server.message"), (String)response.getDefaultAttribute().values.get("apk.url"), (Boolean)response.getDefaultAttribute().values.get("correct.mnc")));
            PersistentPreferences preferences = this.preferences;
            Boolean enabled = (Boolean)response.getDefaultAttribute().values.get("wifi.disconnection.prompt.enabled");
            // A missing flag counts as enabled: null gives true, TRUE gives true, and only FALSE
            // gives false.
            boolean wifiPromptEnabled = enabled == null || enabled;

            String wifiPromptMessage = (String) response.getDefaultAttribute().values.get("wifi.disconnection.prompt.message");
            String wifiPromptTitle = (String) response.getDefaultAttribute().values.get("wifi.disconnection.prompt.title");
            // A null preferences object throws here, after the listener has already received its
            // SsoData.
            if (preferences == null) {
                Intrinsics.checkParameterIsNotNull(preferences, "preferences");
                throw null;
            }
            preferences.putBoolean(AppPreference.WIFI_DISCONNECT_PROMPT_ENABLED, wifiPromptEnabled);
            // Message and title are each stored under their own key and may be null when their
            // keys are absent from the response.
            WiFiControlSupportActivity.storePromptText(wifiPromptMessage, preferences, AppPreference.WIFI_DISCONNECT_PROMPT_MESSAGE);
            WiFiControlSupportActivity.storePromptText(wifiPromptTitle, preferences, AppPreference.WIFI_DISCONNECT_PROMPT_TITLE);
        }
    }

    public final SsoListener listener;
    public final PersistentPreferences preferences;

    public WifiJobListener(SsoListener listener, PersistentPreferences preferences) {
        this.listener = listener;
        this.preferences = preferences;
    }
}
