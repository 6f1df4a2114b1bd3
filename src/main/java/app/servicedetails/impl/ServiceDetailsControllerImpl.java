/*
 * Keeps service-details state: a loading flag, the current ServiceInfo, the mode, the view and an
 * image cache. It starts not loading and in PURCHASE mode, with details, view and imageCache null
 * until assigned from outside. isDetailsAvailable is true only when details exist, its ackPrompt
 * passes FormatUtils.isNotBlank and its ackVisible equals Boolean.TRUE.
 */
package app.servicedetails.impl;

import android.content.Context;
import android.databinding.ObservableBoolean;

import app.analytics2.AnalyticsListener;
import app.graphics.DrawableFactory;
import app.model2.ServiceInfo;
import app.servicedetails.contract.ServiceDetailsController;
import app.servicedetails.contract.ServiceDetailsMode;
import app.servicedetails.contract.ServiceDetailsView;
import app.util.FormatUtils;

import kotlin.jvm.internal.Intrinsics;

public final class ServiceDetailsControllerImpl implements ServiceDetailsController {
    public final ObservableBoolean loading;
    public ServiceInfo details;
    public ServiceDetailsMode mode;
    public ServiceDetailsView view;
    public DrawableFactory imageCache;
    public final Context context;
    public final AnalyticsListener appAnalytics;

    public ServiceDetailsControllerImpl(Context context, AnalyticsListener appAnalytics) {
        if (context == null) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            throw null;
        }
        if (appAnalytics == null) {
            Intrinsics.checkParameterIsNotNull(appAnalytics, "appAnalytics");
            throw null;
        }
        this.context = context;
        this.appAnalytics = appAnalytics;
        loading = new ObservableBoolean(false);
        mode = ServiceDetailsMode.PURCHASE;
    }

    public boolean isDetailsAvailable() {
        // If details is null, ackVisible reads as null and areEqual(null, TRUE) is false, so the
        // result is false whatever isNotBlank returns; a present details with a null or FALSE
        // ackVisible also gives false.
        return FormatUtils.isNotBlank(details != null ? details.ackPrompt : null) && Intrinsics.areEqual(details != null ? details.ackVisible : null, Boolean.valueOf(true));
    }
}
