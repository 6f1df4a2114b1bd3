/*
 * Applies a login response to local state. applySessionData first updates the registration record
 * and the clock offset on the calling thread. It then posts the remaining work to the main looper:
 * navigation messages, the server list, account flags, an update notice, the app variant, the log
 * line count and feature customization. Every field except messages is set at construction, so
 * messages must be assigned before the posted task runs, because the task adds to it.
 */
package app.core.service;

import android.content.Context;
import android.os.Handler;

import app.injection.ElapsedClock;
import g.a.vg.messages.NaviMessagesManager;
import app.injection.TimeSynchronizerBase;
import app.json.JsonObject;
import app.logs.wrapper.LogEventSenderApi;
import app.model2.ExceptionSpeedSettings;
import app.model2.NaviMessageList;
import app.model2.UpdateInfo;
import app.network.session.ResultListener;
import app.preferences.AppPreference;
import app.preferences.DefaultPreferences;
import app.preferences.PersistentPreferences;
import app.preferences.PrefKey;
import app.http.redirect.RedirectInvoker;
import app.util.UrlFilter;
import app.util.FormatUtils;
import game.response.messages.LoginResponse;

import java.io.IOException;
import java.util.ArrayList;

public abstract class SessionHandler implements ResultListener {
    public NaviMessagesManager messages;
    public final LogEventSenderApi logSink;
    public final Handler mainHandler;
    public final DefaultPreferences prefs;
    public final PersistentPreferences variantPrefs;
    public final RouteProvider versionProvider;
    public final TimeSynchronizerBase clock;
    public final RegistrationManager session;
    public final boolean useSecureServers;
    public final ErrorPolicySettings featureHandler;
    public final Context appContext;

    public SessionHandler(Context ctx, RouteProvider versionProvider, TimeSynchronizerBase clock, RegistrationManager locationSession, boolean useSecureServers, ErrorPolicySettings featureHandler, LogEventSenderApi logStore) {
        // applySessionData uses this handler to run its second stage on the main thread.
        this.mainHandler = new Handler(ctx.getMainLooper());
        this.prefs = new DefaultPreferences(ctx);
        this.logSink = logStore;
        this.variantPrefs = new PersistentPreferences(ctx);
        this.versionProvider = versionProvider;
        this.clock = clock;
        this.session = locationSession;
        this.useSecureServers = useSecureServers;
        this.featureHandler = featureHandler;
        this.appContext = ctx;
    }
	
    public void applySessionData(long initStartTime, final LoginResponse sessionInfo) {
        String certificate = (String) sessionInfo.getParams().values.get("cert");
        this.session.registered = false;
        this.session.userId = certificate;

        try {
            // A failed save is ignored, and the in-memory registration fields keep their new
            // values either way.
            this.session.saveAll();
        } catch (IOException ignored) {
        }

        ((ElapsedClock) this.clock).setTimestamp((Long) sessionInfo.getParams().values.get("time") - initStartTime);

        // Everything below runs later on the main thread, so callers see the session and clock
        // changes at once but the preference writes only after the looper reaches this task. The
        // clock call just above passes server time minus initStartTime: 1,000,500 minus 500 gives
        // 1,000,000.
        this.mainHandler.post(() -> {
            NaviMessageList naviMessages = NaviMessageList.fromBundle((JsonObject) sessionInfo.getParams().values.get("navi.message.list"));
            // An absent message list is replaced by the empty list, and the messages are copied
            // into a new list before being added.
            this.messages.addMessages(new ArrayList<>(naviMessages != null ? naviMessages : NaviMessageList.EMPTY));

            String[] serversUrls = (String[]) sessionInfo.getParams().values.get("servers");

            if (serversUrls.length != 0) {
                boolean ignoreHost = false;
                String[] validServers = UrlFilter.filterUrls(serversUrls, ignoreHost, this.useSecureServers, this.logSink);
                String urlsString = "";

                // Valid servers are joined with commas, so two survivors a and b give a,b.
                if (validServers.length != 0) {
                    StringBuffer sb = new StringBuffer();

                    sb.append(validServers[0].toString());

                    if (validServers.length > 1) {
                        for(int i = 1; i < validServers.length; ++i) {
                            sb.append(',').append(validServers[i].toString());
                        }
                    }

                    urlsString = sb.toString();
                }

                // Only a non-empty result is stored, so when every URL is filtered out, the
                // previously saved list stays.
                if (urlsString.length() > 0) {
                    this.prefs.putString(PrefKey.SERVERS_LIST_KEY, urlsString);
                }
            }

            String email = (String) sessionInfo.getParams().values.get("email");
            Boolean mktgAck = (Boolean) sessionInfo.getParams().values.get("mktg.consent");
            Boolean emailVerified = (Boolean) sessionInfo.getParams().values.get("valid.email");

            // A blank or missing email leaves the stored email untouched.
            if (FormatUtils.isNotBlank(email)) {
                if (email != null) {
                    this.prefs.putString(PrefKey.STORED_EMAIL, email);
                } else {
                    this.prefs.remove(PrefKey.STORED_EMAIL);
                }
            }

            // Absent flags leave the stored values as they were.
            if (mktgAck != null) {
                this.prefs.putBoolean(PrefKey.MARKETING_ACK, mktgAck);
            }

            if (emailVerified != null) {
                this.prefs.putBoolean(PrefKey.STORED_EMAIL_VERIFIED, emailVerified);
            }
                String xcgUrl = (String) sessionInfo.getParams().values.get("xcg.url");

                if (FormatUtils.isNotBlank(xcgUrl)) {
                    RedirectInvoker.launch(xcgUrl);
                }

                JsonObject updateObject = (JsonObject) sessionInfo.getParams().values.get("update");
                UpdateInfo versionToUpdate = updateObject != null ? new UpdateInfo(updateObject) : null;

                // Records the offered URL and message together with the current map layer version,
                // which is the version running when the update was offered.
                if (versionToUpdate != null) {
                    this.prefs.putString(PrefKey.NEW_VERSION_URL, versionToUpdate.url);
                    this.prefs.putString(PrefKey.NEW_VERSION_CHECKED_VERSION, this.versionProvider.getMapLayer().version);
                    this.prefs.putString(PrefKey.NEW_VERSION_MESSAGE, versionToUpdate.desc);
                }

                String appVariant = (String) sessionInfo.getParams().values.get("variant");

                // Unlike the account fields, a missing variant removes the stored one.
                if (appVariant != null) {
                    this.variantPrefs.putString(AppPreference.APP_VARIANT, appVariant);
                } else {
                    this.variantPrefs.remove(AppPreference.APP_VARIANT);
                }

                // Stored only when the response carries a value; otherwise the previous count
                // remains.
                if ((Integer) sessionInfo.getParams().values.get("last.log.lines") != null) {
                    this.variantPrefs.putInt(AppPreference.LAST_LOGS_LINES, (Integer)sessionInfo.getParams().values.get("last.log.lines"));
                }

                JsonObject customFeatureObject = (JsonObject) sessionInfo.getParams().values.get("feature.customization");
                ExceptionSpeedSettings customFeatureSettings = customFeatureObject != null ? new ExceptionSpeedSettings(customFeatureObject) : null;

                // Missing customization clears the handler's current source, so settings from an
                // earlier session do not carry over.
                if (customFeatureSettings != null) {
                    this.featureHandler.applySettings(customFeatureSettings);
                } else {
                    this.featureHandler.source.clear();
                }
        });
    }

}
