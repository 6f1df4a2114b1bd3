/*
 * Builds and starts the intent that opens a statistics screen. The activity class is chosen from
 * the variant key and the build flavor, and title, page index and variant go along as extras.
 */
package app.stats.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.welrira.ui.activity.menus.stats.PzuStatsActivity;
import com.welrira.ui.activity.menus.stats.StatsActivity;
import com.welrira.ui.activity.menus.stats.UBIStatsActivity;

import app.injection.FlavorFlags;
import app.listing.IconProvider;
import app.core.brand.Variant;

public abstract class StatsNavigator extends IconProvider implements StatsRefreshable {

    public static void startStatsForResult(Activity from, String subtitle, String variant, int requestCode, Uri filters) {
        Variant navVariant = Variant.fromKey(variant);
        // An unknown or null variant key opens page 0; otherwise the variant's tab resolver maps
        // the filter URI to a page.
        final int position = (navVariant != null) ? navVariant.tabResolver.pageFromUri(filters) : 0;
        from.startActivityForResult(createIntent(from, subtitle, position, variant), requestCode);
    }

    public static void startStats(Context from, String subtitle) {
        // Always opens the first page and passes no variant key.
        from.startActivity(createIntent(from, subtitle, 0, null));
    }

    public static Intent createIntent(Context from, String subtitle, int page, String variant) {
        final Variant navVariant = Variant.fromKey(variant);
        // Particular variants have their own activity classes; all others get
        // NicknameStatsActivity on store or partner builds and plain StatsActivity on the rest.
        final Class<?> activityClass =
                (navVariant == Variant.LINK4_CASHBACK || navVariant == Variant.LINK4_CASHBACK_TRIAL) ? UBIStatsActivity.class :
                        (navVariant == Variant.PZU ? PzuStatsActivity.class :
                                (FlavorFlags.storeOrPartnerBuild ? NicknameStatsActivity.class : StatsActivity.class));

        return new Intent(from, activityClass)
                .putExtra("extra.title", subtitle)
                .putExtra("extra.page_index", page)
                .putExtra("extra.variant", variant);
    }

}
