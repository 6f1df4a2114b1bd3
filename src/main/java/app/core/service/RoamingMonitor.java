/*
 * Gathers connectivity and roaming checks built on Android system services and settings, plus
 * static helpers that open the roaming or data-usage settings screens. As a PhoneStateListener, it
 * broadcasts a local ROAMING_ACTION intent carrying a country-mismatch flag whenever the service
 * state reaches in-service. Roaming is judged by comparing the SIM and network country codes
 * through the telephonyManager field, and isWifiOrNotRoaming combines that with the Wi-Fi check.
 * The settings openers fall back from one screen to the next and show an error toast when none can
 * be started.
 */
package app.core.service;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Parcelable;
import android.provider.Settings;
import android.telephony.PhoneStateListener;
import android.telephony.ServiceState;
import android.telephony.TelephonyManager;
import android.view.Display;
import android.view.WindowManager;
import android.widget.Toast;

import com.welrira.scribe.model.ScreenOrientation;

import app.permission.check.ContextPermissionChecker;
import app.permission.check.PermissionChecker;
import app.resources.StringResources;
import app.ui3.CustomToast;
import app.util.FormatUtils;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

import android.support.v4.content.LocalBroadcastManager;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RoamingMonitor
        extends PhoneStateListener
{

    public static final Logger log = LoggerFactory.getLogger(RoamingMonitor.class);

    public final Context context;
    /**
     * While this is null, isCountryMismatch reports false, so the roaming broadcast carries isRoam
     * false.
     */
    public TelephonyManager telephonyManager;

    /**
     * Sprawdza, czy ustawienie roamingu danych jest włączone
     *
     * @return włączone - true, null na API 21 lub jeśli ustawienie nie istnieje, w przeciwnym wypadku false
     */
    public static Boolean getDataRoaming(Context context) {
        // On API 21 exactly, the setting is not read and null is returned. Otherwise a nonzero
        // stored value means true, zero means false, and a missing setting is logged and returns
        // null.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP) return null;
        try {
            return Settings.Secure.getInt(context.getContentResolver(),
                    Settings.Global.DATA_ROAMING) != 0;
        }catch(Settings.SettingNotFoundException e){
            log.error("", e);
            return null;
        }

    }

    /**
     * This is detected only by the model string containing the stock x86 emulator name; other
     * emulator images return false.
     */
    public static boolean isEmulator() {
        return Build.MODEL.contains("Android SDK built for x86");
    }

    public RoamingMonitor(Context context) {
        this.context = context;

        Runtime runtime = Runtime.getRuntime();
        int processors = runtime.availableProcessors();

        ActivityManager activityManager = (ActivityManager) this.context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();

        if (activityManager != null) {
            activityManager.getMemoryInfo(memoryInfo);
            long totalMemory = memoryInfo.totalMem / (1024 * 1024);
        }
    }

    /**
     * Reads the global developer setting that destroys activities once they are left. A missing
     * setting is logged and treated as off.
     */
    public boolean isAlwaysFinishActivitiesEnabled() {
        try {
            return Settings.Global.getInt(context.getContentResolver(), Settings.Global.ALWAYS_FINISH_ACTIVITIES) != 0;
        } catch (Settings.SettingNotFoundException e) {
            log.info("DO NOT WORRY ABOUT FOLLOWING EXCEPTION");
            log.error("", e);
            return false;
        }
    }

    public boolean isCountryMismatch() {
        // CDMA phones are skipped and report no mismatch. Otherwise the two ISO codes are compared
        // ignoring case, so pl against PL is no mismatch while pl against de is one. A blank code
        // on either side gives false.
        if (telephonyManager != null && telephonyManager.getPhoneType() != TelephonyManager.PHONE_TYPE_CDMA) {
            String simCountry = telephonyManager.getSimCountryIso();
            String networkCountry = telephonyManager.getNetworkCountryIso();

            if (FormatUtils.isNotBlank(simCountry) && FormatUtils.isNotBlank(networkCountry)) {
                return !simCountry.equalsIgnoreCase(networkCountry);
            }
        }
        return false;
    }

    /**
     * Returns true when Wi-Fi is connected, or when the SIM and network countries match or cannot
     * be compared.
     */
    public boolean isWifiOrNotRoaming() {
        return isWifiConnected() || !isCountryMismatch();
    }

    public boolean isScreenOn() {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display d = wm.getDefaultDisplay();
        // Only STATE_ON counts; off, doze and unknown display states return false.
        return d.getState() == Display.STATE_ON;
    }

    public boolean isWifiConnected() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Queries the Wi-Fi network type specifically, so a mobile connection never makes this
        // true. A missing connectivity service gives false.
        NetworkInfo networkInfo = cm != null ? cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI) : null;
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Other service states send nothing, so listeners hear about roaming only once the phone is
     * registered on a network.
     */
    @Override
    public void onServiceStateChanged(ServiceState serviceState) {
        super.onServiceStateChanged(serviceState);
        if (serviceState.getState() == ServiceState.STATE_IN_SERVICE) {
            LocalBroadcastManager.getInstance(context).sendBroadcast(
                    new Intent("com.welrira.actions.ROAMING_ACTION").putExtra("isRoam", isCountryMismatch()));
        }
    }

    /**
     * Opens phone roaming activity if found
     *
     * @param context context
     */
    public static void openRoamingSettings(Context context) {
        //Known roaming settings activities
        final String roamingPhoneAct[] = {"com.android.phone.MobileNetworkSettings", "com.android.phone.Settings"};
        // The two known phone activities are tried in order, and the first that starts ends the
        // method; not-found and security errors are swallowed. If neither starts, a long custom
        // toast with the settings error string is shown.
        boolean opened = false;
        //try to open known roaming settings intent
        try {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.setClassName("com.android.phone", roamingPhoneAct[0]);
            context.startActivity(intent);
            opened = true;
        } catch (ActivityNotFoundException | SecurityException e) {
            //do nothing
        }

        if (opened) return;

        try {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.setClassName("com.android.phone", roamingPhoneAct[1]);
            context.startActivity(intent);
            opened = true;
        } catch (ActivityNotFoundException | SecurityException e) {
            //do nothing
        }

        if (opened) return;

        int error = StringResources.error_opening_settings;
        new CustomToast(context, error, Toast.LENGTH_LONG).toast.show();
    }

    /**
     * Sprawdza czy jest dostępna sieć komórkowa (3G, 4G, WiFi)
     *
     * @return true, jeśli aktywna sieć jest połączona
     */
    public boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // This flag is a permission gate, not a connection result. Below Marshmallow it is assumed
        // true; from M on, ACCESS_NETWORK_STATE must be granted, otherwise false is returned
        // without querying.
        boolean connected = Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || (context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_NETWORK_STATE) == PackageManager.PERMISSION_GRANTED);
        if (connected && cm != null) {
            NetworkInfo networkInfo = cm.getActiveNetworkInfo();
            if (networkInfo != null) {
                // Only an active network in state CONNECTED counts; CONNECTING or a missing active
                // network returns false.
                if (NetworkInfo.State.CONNECTED.equals(networkInfo.getState())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Otwiera okno ustawień roamingu (opcja w oknie ustawień połączeń)
     *
     * @param context context
     */
    public static void openDataRoamingSettings(Context context) {
        Intent intent = new Intent();
        // NEW_TASK lets the activity start from a non-activity context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction("android.settings.DATA_ROAMING_SETTINGS");
        PackageManager manager = context.getPackageManager();
        List<ResolveInfo> infos = manager.queryIntentActivities(intent, 0);
        if (!infos.isEmpty()) {
            // The first resolved activity is opened in its own package. An empty resolution
            // list, or a failed start, falls back to
            // openRoamingSettings.
            intent.setComponent(new ComponentName(infos.get(0).activityInfo.packageName, infos.get(0).activityInfo.name));
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException ex) {
                openRoamingSettings(context);
            }
        } else {
            openRoamingSettings(context);
        }


    }

    /**
     * Otwiera okno ustawień użycia danych
     *
     * @param context context
     */

    @SuppressLint("PrivateApi")
    public static void openDataUsageSummary(Context context, PermissionChecker permissionChecker) {
        TelephonyManager telephonyManager
                = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            // The hidden NetworkTemplate method is looked up reflectively before the intent is
            // built. A missing class or method is therefore logged, and no settings screen opens
            // at all.
            Class networkTemplateClass = Class.forName("android.net.NetworkTemplate");
            Method buildTemplateMobileAll = networkTemplateClass.getDeclaredMethod("buildTemplateMobileAll", new Class[] { String.class });
            buildTemplateMobileAll.setAccessible(true);
            buildTemplateMobileAll.setAccessible(false);
            Intent intent = new Intent();
            intent
                    .setComponent(new ComponentName("com.android.settings", "com.android.settings.Settings$DataUsageSummaryActivity"));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (telephonyManager != null) {
                // The template extra is added only when a telephony service exists and
                // READ_PHONE_STATE is granted; otherwise the data-usage screen opens without it.
                // permissionChecker must be a ContextPermissionChecker, or the cast throws
                // ClassCastException, which is not caught here.
                if (((ContextPermissionChecker) permissionChecker).isPermissionGranted(Manifest.permission.READ_PHONE_STATE)) {
                    Object networkTemplateObject = buildTemplateMobileAll.invoke(telephonyManager, telephonyManager.getSubscriberId());
                    intent.putExtra("android.net.NETWORK_TEMPLATE", (Parcelable) networkTemplateObject);
                }
            }
            context.startActivity(intent);
        } catch (ClassNotFoundException e) {
            log.error("Class not found", e);
        } catch (NoSuchMethodException e) {
            log.error("Missing method", e);
        } catch (IllegalArgumentException e) {
            log.error("Illegal argument", e);
        } catch (IllegalAccessException e) {
            log.error("Illegal access", e);
        } catch (InvocationTargetException e) {
            log.error("Invocation error", e);
        } catch (ActivityNotFoundException e) {
            log.error("Activity not found", e);
        }
    }

    /**
     * Konwertuje orientację z konfiguracji na orientację ekranu
     */
    public static ScreenOrientation toScreenOrientation(int orientation) {
        // Scans Configuration's public fields whose names start with ORIENTATION for one whose int
        // value equals the argument, and uses that field's name as the tag. For example, the value
        // of ORIENTATION_PORTRAIT yields the tag ORIENTATION_PORTRAIT, and an unmatched value
        // leaves UNKNOWN.
        String tag = "UNKNOWN";
        for (Field field : Configuration.class.getFields()) {
            try {
                if (field.getName().startsWith("ORIENTATION") && field.getInt(null) == orientation) {
                    tag = field.getName();
                    break;
                }
            } catch (IllegalAccessException e) {
                log.error("", e);
            }
        }
        return ScreenOrientation.Companion.fromTag(tag);
    }


}
