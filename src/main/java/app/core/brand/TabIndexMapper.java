/*
 * Shared resolver that turns a tab into a page position by looking it up in a static table filled
 * when the class loads, giving TRIPS 0, STATS 1 and PZU_CARD 2.
 */
package app.core.brand;

import java.util.HashMap;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class TabIndexMapper extends TabResolver {
    public static final TabIndexMapper INSTANCE;

    @Override
    public int pageIndex(StatsTab page) {
        if (page != null) {
            Integer index;
            index = (Integer)TabIndexMapper.indexes.get(page);
            // A tab missing from the table falls back to position 0 rather than failing.
            if (index != null) {
                return index.intValue();
            } else {
                return 0;
            }
        } else {
            // null parameter check in the Kotlin runtime's manner
            String paramName = "page";
            kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(page, paramName);
            throw null;
        }
    }

    /**
     * Public and mutable, so entries put here by other code change what pageIndex returns.
     */
    public static final HashMap<StatsTab, Integer> indexes;

    static {
        TabIndexMapper instance = new TabIndexMapper();
        INSTANCE = instance;
        Pair[] pairs = new Pair[3];
        Pair pair = new Pair<>(StatsTab.TRIPS, 0);
        pairs[0] = pair;
        pair = new Pair<>(StatsTab.STATS, 1);
        pairs[1] = pair;
        pair = new Pair<>(StatsTab.PZU_CARD, 2);
        pairs[2] = pair;
        // mapCapacity sizes the map for the three pairs so filling it needs no rehash.
        HashMap map = new HashMap<>(MapsKt.mapCapacity(pairs.length));
        MapsKt.putAll(map, pairs);
        indexes = map;
    }
}
