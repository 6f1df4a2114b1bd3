/*
 * Supplies this app's PackageInfo, loaded lazily on first use and then cached.
 */
package app.core.service;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import app.logs.contract.LogSource;

public class PackageInfoProvider implements LogSource {
    public final Context context;
    public PackageInfo packageInfo;

    public PackageInfoProvider(Context context) {
        super();
        this.context = context;
    }


    /**
     * Queries the PackageManager once with flags 0 and caches the result; a NameNotFoundException
     * for the app's own package is rethrown as an unchecked RuntimeException.
     */
    public PackageInfo getPackageInfo2() {
        if (this.packageInfo != null) {
            return this.packageInfo;
        }

        try {
            this.packageInfo = this.context.getPackageManager().getPackageInfo(this.context.getPackageName(), 0);
        }
        catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException(e);
        }

        return this.packageInfo;
    }
}
