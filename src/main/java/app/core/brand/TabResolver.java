/*
 * Maps an incoming uri to a page position: the base class finds the tab named by the uri, and each
 * subclass decides that tab's position through pageIndex.
 */
package app.core.brand;

import android.net.Uri;

public abstract class TabResolver {

    // a "stats_tab" uri names the tab in its host part
    public final int pageFromUri(Uri uri) {
        StatsTab page = null;
        if (uri != null && kotlin.jvm.internal.Intrinsics.areEqual((Object) uri.getScheme(), (Object) "stats_tab")) {
            for (StatsTab tab : StatsTab.values()) {
                if (kotlin.jvm.internal.Intrinsics.areEqual((Object) tab.value, (Object) uri.getHost())) {
                    page = tab;
                    break;
                }
            }
        }
        return page != null ? pageIndex(page) : 0;
    }

    public abstract int pageIndex(StatsTab page);
}
