/*
 * Three tabs, each holding the string that TabResolver.pageFromUri compares with a uri host.
 */
package app.core.brand;

public enum StatsTab {

    TRIPS("TRIPS"), STATS("STATS"), PZU_CARD("");

    public final String value;

    StatsTab(String value) {
        this.value = value;
    }
}
