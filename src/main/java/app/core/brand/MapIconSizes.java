/*
 * Builds a table of pixel icon sizes keyed by category string, computed once from dimension
 * resources when constructed; most categories share one scaled base size, a few are fixed
 * fractions of it, and two come straight from their own dimensions.
 */
package app.core.brand;

import android.content.Context;
import android.content.res.Resources;

import com.welrira.WelriRa.R;
import app.json.MapDataStore.DataContext;

import java.util.HashMap;
import java.util.Map;

public class MapIconSizes implements DataContext {

    public final Map<String, Integer> sizes = new HashMap<>();

    public MapIconSizes(Context context) {
        Resources resources = context.getResources();
        final int GOOGLE_ICON_FACTOR_ENTRY = 34;
        final int GOOGLE_ICON_FACTOR_EXIT = 25;
        // Multiplying before dividing keeps precision in integer math: a 25 px dimension gives 25
        // * 34 / 25 = 34 px.
        final int iconSize = resources.getDimensionPixelSize(R.dimen.place_icon_size) * GOOGLE_ICON_FACTOR_ENTRY / GOOGLE_ICON_FACTOR_EXIT;
        final int poiIconSize = resources.getDimensionPixelSize(R.dimen.place_details_icon_size);
        this.sizes.put("icons.plc", iconSize);
        this.sizes.put("icons.pub", iconSize);
        // Integer division truncates here too: 34 * 5 / 4 = 42 px.
        this.sizes.put("icons.mrk", iconSize * 5 / 4);
        this.sizes.put("icons.grp", iconSize * 3 / 4);
        this.sizes.put("icons.lim", resources.getDimensionPixelSize(R.dimen.speed_limit_icon_size_big));
        this.sizes.put("icons.cpn", iconSize);
        this.sizes.put("icons.srv", iconSize);
        this.sizes.put("icons.snd", iconSize * 5 / 4);
        this.sizes.put("icons.pib", iconSize);
        // Dividing by 0.625 scales by 1.6 and truncates toward zero, so 34 px becomes 54 px.
        this.sizes.put("icons.wrn", (int)((float)iconSize / 0.625F));
        this.sizes.put("icons.not", iconSize);
        this.sizes.put("icons.par", poiIconSize);
    }
}
