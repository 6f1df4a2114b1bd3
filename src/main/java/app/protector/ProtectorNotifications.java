/*
 * Static helpers for roaming protection: size formatting, tokenizing, app labels, classifying the
 * active network as Wi-Fi, home mobile or roaming mobile, opening an app's settings, posting alert
 * and foreground notifications, and wording the data-usage warning. buildDataWarning reads the
 * thresholds in RoamingProtector.DATA_WARNING_STEPS and a big.data.limit preference, and returns
 * null when no warning is due.
 */
package app.protector;

import navi.notify.Notifications;
import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.media.RingtoneManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.welrira.WelriRa.R;

import navi.notify.NotificationChannel2;
import app.roaming.UidStatsStore;
import g.a.sg.a.traffic.NetworkType;
import app.tiles.context.StringResolver;
import app.util.FormatUtils;

import java.util.StringTokenizer;

import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationCompat;

public class ProtectorNotifications implements ProtectorMarker {
	/**
	 * Android reads this as alternating off and on times in milliseconds, starting with a 50 ms
	 * delay.
	 */
	public static final long[] VIBRATION_PATTERN = { 50, 100, 100, 100 };

	@SuppressLint("DefaultLocale")
	public static String formatSize(double size) {
		String sortName;
		if (size < 1024) {
			sortName = "B";
		} else if (size < 1024 * 1024) {
			sortName = "KB";
			size /= 1024;
		} else if (size < 1024 * 1024 * 1024) {
			sortName = "MB";
			size /= 1024 * 1024;
		} else if (size < 1024L * 1024 * 1024 * 1024) {
			sortName = "GB";
			size /= 1024 * 1024 * 1024;
		} else {
			sortName = "TB";
			size /= 1024L * 1024 * 1024 * 1024;
		}
		return String.format("%.2f %s", size, sortName);
	}

	public static String[] splitTokens(String string, String separator) {
		StringTokenizer tokenizer = new StringTokenizer(string, separator);
		// countTokens is read before any token is taken, so the array has room for every token.
		String[] tokens = new String[tokenizer.countTokens()];
		for (int i = 0; tokenizer.hasMoreTokens(); i++) {
			tokens[i] = tokenizer.nextToken();
		}
		return tokens;
	}

	public static String getAppLabel(PackageManager packageManager, ApplicationInfo ai) {
		CharSequence cs = packageManager.getApplicationLabel(ai);
		String label = cs != null ? cs.toString() : ai.packageName;
		return label;
	}

	public static NetworkType getConnectionType(Context context) {
		final ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		final NetworkInfo info = connectivityManager.getActiveNetworkInfo();
		// Stays null when there is no active network.
		NetworkType type = null;
		if (info != null) {
			int typeNum = info.getType();
			boolean roamingMobile = false;

			final TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			// Roaming means the SIM and network country codes differ; CDMA phones and blank codes
			// leave it false, so they count as home.
			if (telephonyManager != null && telephonyManager.getPhoneType() != TelephonyManager.PHONE_TYPE_CDMA) {
				final String simCountry = telephonyManager.getSimCountryIso();
				final String networkCountry = telephonyManager.getNetworkCountryIso();
				if (FormatUtils.isNotBlank(simCountry) && FormatUtils.isNotBlank(networkCountry)) {
					roamingMobile = !simCountry.equalsIgnoreCase(networkCountry);
				}
			}
			switch (typeNum) {
				case ConnectivityManager.TYPE_MOBILE: {
					type = roamingMobile ? NetworkType.MOBILE_ROAM : NetworkType.MOBILE_HOME;
					break;
				}
				case ConnectivityManager.TYPE_WIFI: {
					type = NetworkType.WIFI;
					break;
				}
				// Any other connection type, such as Ethernet, becomes UNKNOWN.
				default:
					type = NetworkType.UNKNOWN;
			}
		}
		return type;
	}

	@SuppressLint("InlinedApi")
	public static void openAppSettings(Context activity, String packageName) {
		Intent intent = new Intent();
		intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
		Uri uri = Uri.fromParts("package", packageName, null);
		intent.setData(uri);
		activity.startActivity(intent);
	}

	public static void showRoamingAlert(Context context, Class<?> activityClass, int notificationId, String text, String title,
										boolean vibration, boolean sound, boolean ongoing, boolean canClear) {

		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent for every alert;
		// SINGLE_TOP keeps an existing top instance instead of stacking another.
		PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
				new Intent(context, activityClass).setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP),
				PendingIntent.FLAG_UPDATE_CURRENT);

		NotificationCompat.Builder builder = Notifications.createBuilder(context, NotificationChannel2.ROAMING_PROTECTOR_NOTIFY_CHANNEL);

		builder.setContentTitle(context.getString(R.string.protector_service_title));
		builder.setContentText(text);
		builder.setTicker(title);
		if (vibration) {
			builder.setVibrate(VIBRATION_PATTERN);
		}
		if (sound) {
			builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
		}

		NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
		bigTextStyle.bigText(text);
		builder.setStyle(bigTextStyle);

		// With canClear the notification closes when tapped; ongoing stops the user swiping it
		// away.
		builder.setAutoCancel(canClear);
		builder.setContentIntent(pendingIntent);
		builder.setOngoing(ongoing);
		builder.setSmallIcon(R.drawable.rp_icon);

		// Posting again with the same notificationId replaces the earlier alert.
		manager.notify(notificationId, builder.build());
	}

	public static Notification buildForegroundNotification(Context context, Class<?> activityClass) {
		NotificationCompat.Builder builder = Notifications.createBuilder(context, NotificationChannel2.ROAMING_PROTECTOR_CHANNEL);
		builder.setContentTitle(context.getString(R.string.protector_service_title));
		builder.setContentIntent(PendingIntent.getActivity(context, 0, new Intent(context, activityClass).setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP),
				0));
		builder.setOngoing(true);
		builder.setSmallIcon(R.drawable.rp_icon);
		return builder.build();

	}

	public static String buildDataWarning(StringResolver resolver, long dataSize, long lastDataSize) {

		String warning = resolver.getString(R.string.big_data_warning, formatSize(dataSize));

		// Warn when usage has just passed a step: lastDataSize 0.9 MB and dataSize 1.2 MB cross
		// the 1 MB step. A lastDataSize exactly on a step is not below it, so that step does not
		// fire.
		for (long limit : RoamingProtector.DATA_WARNING_STEPS) {
			if (dataSize > limit && lastDataSize < limit) {
				return warning;
			}
		}
		// warn again whenever another 10 MB boundary is crossed
		if (dataSize / (10 << 20) != lastDataSize / (10 << 20)) {
			// Beyond the 10 MB buckets, usage above big.data.limit (10485760 bytes when unset)
			// adds the stronger message: 12 MB to 21 MB moves from bucket 1 to bucket 2 and, being
			// above 10 MB, gets both texts.
			if (dataSize > UidStatsStore.getInstance(resolver).moreArchivePrefs.getLong("big.data.limit", 10485760L)) {
				return new StringBuilder().append(warning).append("\n\n")
						.append(resolver.getString(R.string.verry_big_data_warning,
								formatSize(UidStatsStore.getInstance(resolver).moreArchivePrefs.getLong("big.data.limit", 10485760L)))).toString();
			}
			return warning;
		}
		return null;
	}
}
