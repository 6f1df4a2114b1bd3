/*
 * Session handler that acts on login data. After the base class applies it, this registers the
 * Firebase token, unregisters GCM when the default attributes carry gcm.unreg true, and stores the
 * individual CT agreement flag. onCommand saves auth tokens for code 59, marks migration done for
 * code 44, and always signals the backup manager. RegistrationCallback stores the new registration
 * ID with the app version code and sender IDs, then sends a non-empty ID in a NamedRequest.
 * connection is assigned outside the constructor and must be set before applySessionData or any
 * callback uses it.
 */
package app.billing.market;

import android.content.Context;

import app.core.service.ErrorPolicySettings;
import app.core.service.PackageInfoProvider;
import app.core.service.RegistrationManager;
import app.core.service.RouteProvider;
import app.core.service.SessionHandler;
import app.error.ResourceError;
import app.gcm.GcmRegisterTask;
import app.gcm.GcmUnregisterTask;
import app.gcm.NamedRequest;
import app.gcm2.FirebaseTokenRegistrar;
import app.injection.TimeSynchronizerBase;
import app.job.JobExecutor;
import app.job.JobResultAdapter;
import app.logs.contract.LogSource;
import app.logs.wrapper.LogEventSenderApi;
import app.model2.AuthTokens;
import app.preferences.DefaultPreferences;
import app.preferences.PersistentPreferences;
import app.preferences.PrefKey;
import app.registration.wizard.MigrationActivity;
import app.gcm2.TokenRefresher;
import app.util.CompressedPayload;
import app.util.FormatUtils;
import game.response.messages.LoginResponse;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class GcmService extends SessionHandler {

	public final LogSource appInfoProvider;
	public final DefaultPreferences settings;
	public final PersistentPreferences registrar;
	public final Context context;
	public static final Logger LOG = LoggerFactory.getLogger(GcmService.class);
	/**
	 * Not set by the constructor, yet applySessionData and RegistrationCallback dereference it.
	 */
	public JobExecutor connection;

	public GcmService(final Context context, final RouteProvider navi, final TimeSynchronizerBase timeSynchronizer, final RegistrationManager implicator,
						 final boolean radio, final ErrorPolicySettings error, final PersistentPreferences registrar, final DefaultPreferences settings,
						 final LogSource appInfoProvider, final LogEventSenderApi logReporting) {
		super(context, navi, timeSynchronizer, implicator, radio, error, logReporting);
		this.context = context;

		this.registrar = registrar;
		this.settings = settings;
		this.appInfoProvider = appInfoProvider;
	}

	@Override
	public void applySessionData(final long timeZone, final LoginResponse arg) {

		super.applySessionData(timeZone, arg);
		new FirebaseTokenRegistrar().registerToken(registrar, settings, connection);

		final Runnable dismissNotification = new Runnable() {
			public void run() {
				dismissNotification();
			}
		};

		// When the key is absent the value is false; when it is present it is cast to Boolean.
		final Boolean unreg = arg.getDefaultAttribute().entries.containsKey("gcm.unreg") ? (Boolean) arg.getDefaultAttribute().entries.get("gcm.unreg") : false;
		if(unreg) {
			// extraKeys is null, so UnregisterCallback does not re-register. dismissNotification
			// runs only if unregistration succeeds.
			connection.execute(new UnregisterCallback(this, null, dismissNotification), new GcmUnregisterTask(context));
		} else {
			// With no unregistration needed, the refresh happens at once.
			dismissNotification.run();
		}

		Boolean fa = (Boolean) arg.getDefaultAttribute().entries.get("individual.ct.agreement");
		// An absent or null attribute is stored as false.
		settings.putBoolean(PrefKey.INDIVIDUAL_CT_AGREEMENT, fa != null && fa);
	}

	public final void dismissNotification() {
		TokenRefresher.refresh(context, LOG, false);
	}

	public void onCommand(final Integer arg0, final AuthTokens navi) {

		// A null command skips the switch but still reaches the backup request below.
		if(null != arg0) {
			switch(arg0) {
				case 59:
					if(null != navi) {
						// Code 59 with null tokens leaves the stored token set unchanged.
						settings.putString(PrefKey.AUTH_TOKEN_SET, CompressedPayload.encode(navi));
					}
					break;
				case 44:
					MigrationActivity.markMigrationDone(context);
					break;
			}
		}

		// Called for every command, including unknown codes and null.
		new android.app.backup.BackupManager(context).dataChanged();
	}

	public static Logger getLogger() {
		return LOG;
	}

	public class RegistrationCallback extends JobResultAdapter<String, GcmRegisterTask> {

		@Override
		public void handleError(final GcmRegisterTask arg0, final ResourceError arg1) {
			getLogger().error("[GCM] Exception", arg1);
		}

		@Override
		public void handleResult(final GcmRegisterTask task, final String arg1) {
			// appInfoProvider must be a PackageInfoProvider. The version code is stored next to
			// the ID.
			settings.putInt(PrefKey.GCM_VERSION, ((PackageInfoProvider) appInfoProvider).getPackageInfo2().versionCode);
			settings.putString(PrefKey.GCM_ID, arg1);
			settings.putStringArray(PrefKey.GCM_SENDERS, task.senderIds);
			// Clearing this marks the forced registration as done once an ID has arrived.
			settings.remove(PrefKey.GCM_FORCE_REGISTRATION);
			// An empty ID is still stored but is not sent to the server.
			if(FormatUtils.isNotEmpty(arg1)) {
				connection.executeWithListener(new SenderCallback(this), new NamedRequest(arg1), null);
			}
		}
	}
}
