/*
 * Holds one shared resolver that sends every non-null tab to index 0, so TabResolver.pageFromUri
 * returns 0 for any uri when this resolver is used.
 */
package app.core.brand;

public final class DefaultTabResolver extends TabResolver {
    public static final DefaultTabResolver INSTANCE;

    @Override
    public int pageIndex(StatsTab page) {
        if (page != null) {
            // The tab itself is ignored; only the null check matters.
            return 0;
        } else {
            // null parameter check in the Kotlin runtime's manner
            String paramName = "page";
            kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(page, paramName);
            throw null;
        }
    }

    static {
        DefaultTabResolver instance = new DefaultTabResolver();
        INSTANCE = instance;
    }
}
