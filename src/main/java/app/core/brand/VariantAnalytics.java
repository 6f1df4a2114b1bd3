/*
 * Pairs each variant's analytics action with a label; the three LINK4 variants share one label and
 * are told apart only by their action.
 */
package app.core.brand;

import app.analytics3.AnalyticsAction;
import app.analytics3.AnalyticsLabel;

public enum VariantAnalytics {

    LINK4(AnalyticsAction.LINK4, AnalyticsLabel.LINK4),
    AUTO_SWIAT(AnalyticsAction.AS, AnalyticsLabel.AUTO_SWIAT),
    LINK4_CASHBACK(AnalyticsAction.LINK4_CASHBACK, AnalyticsLabel.LINK4),
    PZU(AnalyticsAction.PZU, AnalyticsLabel.PZU),
    LINK4_CASHBACK_TRIAL(AnalyticsAction.LINK4_CASHBACK_TRIAL, AnalyticsLabel.LINK4);

    public final AnalyticsLabel trackingGroup;
    public final AnalyticsAction trackingId;

    /**
     * Arguments arrive action first but are stored label first; the action ends up in trackingId.
     */
    VariantAnalytics(AnalyticsAction trackingId, AnalyticsLabel trackingGroup) {
        this.trackingGroup = trackingGroup;
        this.trackingId = trackingId;
    }
}
