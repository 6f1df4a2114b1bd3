/*
 * Supplies the service-details objects. createController builds a ServiceDetailsControllerImpl
 * from a Context and an analytics listener. provideStateProvider and provideActionListener return
 * that one controller typed as its two contract interfaces, and createPresenter builds a
 * ServiceDetailsViewModel from those two roles. The factories in this package call these methods
 * from their get methods, and each method rejects a null argument with an exception naming the
 * parameter.
 */
package app.servicedetails;

import android.content.Context;

import app.analytics2.AnalyticsListener;
import app.servicedetails.contract.ServiceDetailsActionListener;
import app.servicedetails.contract.ServiceDetailsController;
import app.servicedetails.contract.ServiceDetailsState;
import app.servicedetails.impl.ServiceDetailsControllerImpl;
import app.servicedetails.impl.ServiceDetailsViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class ServiceDetailsModule {

    public final ServiceDetailsController createController(Context context, AnalyticsListener appAnalytics) {
        if (context == null) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            throw null;
        }
        if (appAnalytics == null) {
            Intrinsics.checkParameterIsNotNull(appAnalytics, "appAnalytics");
            throw null;
        }
        // A new instance on every call.
        return new ServiceDetailsControllerImpl(context, appAnalytics);
    }

    /**
     * No new object is made: ServiceDetailsController extends ServiceDetailsState, so the
     * controller itself is returned.
     */
    public final ServiceDetailsState provideStateProvider(ServiceDetailsController serviceDetailsController) {
        if (serviceDetailsController == null) {
            Intrinsics.checkParameterIsNotNull(serviceDetailsController, "serviceDetailsController");
            throw null;
        }
        return serviceDetailsController;
    }

    /**
     * Both arguments are checked before construction, actionListener first.
     */
    public final ServiceDetailsViewModel createPresenter(ServiceDetailsActionListener actionListener, ServiceDetailsState stateProvider) {
        if (actionListener == null) {
            Intrinsics.checkParameterIsNotNull(actionListener, "actionListener");
            throw null;
        }
        if (stateProvider == null) {
            Intrinsics.checkParameterIsNotNull(stateProvider, "stateProvider");
            throw null;
        }
        return new ServiceDetailsViewModel(actionListener, stateProvider);
    }

    /**
     * Returns the controller unchanged, typed by its ServiceDetailsActionListener role.
     */
    public final ServiceDetailsActionListener provideActionListener(ServiceDetailsController serviceDetailsController) {
        if (serviceDetailsController == null) {
            Intrinsics.checkParameterIsNotNull(serviceDetailsController, "serviceDetailsController");
            throw null;
        }
        return serviceDetailsController;
    }
}
