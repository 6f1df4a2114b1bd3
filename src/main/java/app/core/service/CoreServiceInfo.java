package app.core.service;

import android.os.Build;

/**
 * The device description that crash reports carry, for example "Android 15".
 */
public final class CoreServiceInfo {
    public static final String DEVICE_INFO = "Android " + Build.VERSION.RELEASE;

    private CoreServiceInfo() {
    }
}
