/*
 * Assembles a ClientConfig describing the app build, locale, voice settings, hashed account names,
 * device and display details and SIM subscriber id, and caches it. getMapLayer is the entry point:
 * it reads the stored app variant and calls buildInfo only when nothing is cached or the variant
 * has changed, so callers share one instance until then. buildInfo draws on the injected
 * preference, package, navigation, locale, build and location sources and on Android system
 * services, and readImsi adds the subscriber id when the permission allows.
 */
package app.core.service;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import app.config.HostBuildConfig;
import app.gps.MockLocationDetector;
import app.location.gps.tag.DownloadQueue;
import app.injection.LoginType;
import app.logs.contract.HostBuildInfo;
import app.logs.contract.LogSource;
import app.model2.ClientConfig;
import app.model2.DeviceInfo;
import app.preferences.AppPreference;
import app.preferences.PersistentPreferences;
import app.util.FormatUtils;
import app.util.GeoMath;
import app.util.GoogleAccounts;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class ClientInfoProvider implements RouteProvider {
	public final DownloadQueue locationSource;

	public final PersistentPreferences settings;
	public final LogSource packageSource;
	public final NavigationController stateSource;
	public final LocaleResolver session;
	public final HostBuildInfo telemetry;
	public final Context appContext;

	/**
	 * Last built config, read and replaced only inside the synchronized block of getMapLayer; its
	 * variant field is what getMapLayer compares against the stored variant.
	 */
	public ClientConfig cachedInfo;

	public ClientInfoProvider(PersistentPreferences settings, LogSource packageSource, NavigationController stateSource, LocaleResolver session, HostBuildInfo telemetry, Context appContext, DownloadQueue locationSource) {
		this.settings = settings;
		this.packageSource = packageSource;
		this.stateSource = stateSource;
		this.session = session;
		this.telemetry = telemetry;
		this.appContext = appContext;
		this.locationSource = locationSource;
	}

	@Override
	public ClientConfig getMapLayer() {
		// Read before taking the lock, so a variant change between calls makes the next call
		// rebuild: a cached variant "a" with a stored "b" gives a fresh buildInfo("b").
		String variant = this.settings.getStringOrNull(AppPreference.APP_VARIANT);
		synchronized (this) {
			if (this.cachedInfo == null || !GeoMath.equalsNullable(this.cachedInfo.variant, variant)) {
				this.cachedInfo = buildInfo(variant);
			}
			return this.cachedInfo;
		}
	}

	/**
	 * Builds a fresh ClientConfig on every call and never touches cachedInfo; getMapLayer is the
	 * caller that caches the result. The argument goes straight to the ClientConfig constructor.
	 */
	public final ClientConfig buildInfo(String hash) {
		String versionName = ((PackageInfoProvider) this.packageSource).getPackageInfo2().versionName;
		((HostBuildConfig) this.telemetry).getSuffix();
		String locale = this.session.getLocale().toString();
		String audio = this.stateSource.dataStore.voiceData.audioFormat.name();
		String audioQuality = this.stateSource.dataStore.voiceData.quality.name();
		((HostBuildConfig) this.telemetry).getProductId();
		Boolean defaultFlag = ((HostBuildConfig) this.telemetry).getDefaultFlag();
		// Stays null when email login is disabled or no account names come back, and also when MD5
		// is unavailable, because that exception is thrown before the array is allocated.
		String[] emailHashes = null;
		if (LoginType.EMAIL.enabled) {
			try {
				String[] names = GoogleAccounts.getGoogleAccountNames(this.appContext);
				if (names != null) {
					// One digest instance serves every name, and reset clears its state before
					// each name is hashed.
					MessageDigest digest = MessageDigest.getInstance("MD5");
					emailHashes = new String[names.length];
					for (int i = 0; i < names.length; i++) {
						digest.reset();
						// getBytes uses the platform default charset, so for non-ASCII names the
						// hash depends on that charset.
						byte[] input = digest.digest(names[i].getBytes());
						StringBuilder buffer = new StringBuilder();
						for (byte b : input) {
							// Masking with 0xff maps the signed byte to 0..255, and the zero pad
							// keeps two digits per byte: 0x0A gives "a", padded to "0a", and -1
							// gives "ff". The 16 bytes of an MD5 digest therefore give 32 hex
							// characters per name.
							String hex = Integer.toHexString(b & 0xff);
							if (hex.length() == 1) {
								buffer.append('0');
							}
							buffer.append(hex);
						}
						emailHashes[i] = buffer.toString();
					}
				}
			} catch (NoSuchAlgorithmException e) {
				GoogleAccounts.LOG.error("Unable to get email hashes", e);
			}
		}
		WindowManager wm = (WindowManager) this.appContext.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics metrics = new DisplayMetrics();
		// Without a window manager the metrics keep the values of a freshly constructed
		// DisplayMetrics.
		if (wm != null) {
			wm.getDefaultDisplay().getMetrics(metrics);
		}
		// The memory figures are the Java heap's free and total sizes at the moment of the call,
		// not device RAM.
		DeviceInfo deviceInfo = new DeviceInfo(metrics.widthPixels, metrics.heightPixels,
				Runtime.getRuntime().freeMemory(), Runtime.getRuntime().totalMemory(),
				null, Settings.Secure.getString(this.appContext.getContentResolver(), "android_id"),
				Build.MANUFACTURER, Build.MODEL, AbstractCoreService.DEVICE_INFO, Build.FINGERPRINT,
				((MockLocationDetector) this.locationSource).isMockLocationEnabled(null),
				Settings.Secure.getString(this.appContext.getContentResolver(), "android_id"));
		return new ClientConfig(versionName, "201909171037:f666d06:397", locale, audio, audioQuality,
				"tmobile-navi", 917505, defaultFlag, emailHashes,
				deviceInfo, hash, readImsi());
	}

	/**
	 * The SIM's subscriber id (its first digits name the SIM's operator), by which the operator's
	 * sign-on knows its own cards; none while READ_PHONE_STATE is not granted or no SIM is in.
	 */
	public final String[] readImsi() {
		TelephonyManager telephony = (TelephonyManager) this.appContext.getSystemService(Context.TELEPHONY_SERVICE);
		if (telephony == null || this.appContext.checkCallingOrSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
			return null;
		}
		String imsi = telephony.getSubscriberId();
		// A blank id counts as no id; a present one is wrapped in a one-element array.
		return FormatUtils.isNotBlank(imsi) ? new String[] {imsi} : null;
	}
}
