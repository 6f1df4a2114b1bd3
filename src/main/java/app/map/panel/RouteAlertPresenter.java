/*
 * Presents one-time route dialogs driven by a shared RouteInfoState. Each binding from
 * createBinding holds the host activity and its preferences, and on each state notification its
 * update consumes pending flags from the state and may show the route-abroad warning and the route
 * info dialog. Flags are reset as they are read, so a request is acted on at most once, whether or
 * not a dialog actually appears. The static accessors give the inner subscription the presenter's
 * dialog presenter and service facade.
 */
package app.map.panel;

import android.os.Bundle;
import android.os.Handler;

import app.listing.BaseActivity;
import app.backlight.DaytimeAware;
import app.core.service.ServiceFacade;
import app.listing.ServiceListener;
import app.model2.AlertTypeList;
import app.model2.RouteTypeList;
import app.preferences.DefaultPreferences;
import app.preferences.PrefKey;

import com.welrira.services.navigation.RouteSummary;
import com.welrira.ui.workflow.util.MultiRouteSettings;
import com.welrira.utils.DataChunkParcelable;

import android.support.v4.app.FragmentActivity;

import navi.ui.route.dialog.DialogPresenter;
import navi.ui.route.dialog.RouteAbroadDialog;
import navi.ui.route.dialog.RouteInfoDialog;

public class RouteAlertPresenter extends TripPresenter<RouteInfoState> {
  public final ServiceFacade routeData;
  public final DialogPresenter dialogs;
  public final boolean multiRouteEnabled;
  public final RouteOptions routeOptions;
  
  public RouteAlertPresenter(Handler handler, PresenterListener presenterListener, RouteInfoState model, ServiceFacade routeData, DaytimeAware backlightSource, DialogPresenter dialogs, boolean multiRouteEnabled, RouteOptions routeOptions)
  {
    super(handler, presenterListener, model);
    this.routeData = routeData;
    this.dialogs = dialogs;
    this.multiRouteEnabled = multiRouteEnabled;
    this.routeOptions = routeOptions;
  }
  
  public static DialogPresenter getDialogs(RouteAlertPresenter routeAlertPresenter)
  {
    return routeAlertPresenter.dialogs;
  }
  
  public static ServiceFacade getRouteData(RouteAlertPresenter routeAlertPresenter)
  {
    return routeAlertPresenter.routeData;
  }

  public class RouteAlertSubscription
      extends BasePresenter<RouteInfoState>.Subscription
  {
    private final RouteAlertPresenter presenter;
    private final FragmentActivity host;
    private final DefaultPreferences preferences;
    private final ServiceListener listener;

    RouteAlertSubscription(RouteAlertPresenter presenter, FragmentActivity host, DefaultPreferences preferences, ServiceListener listener)
    {
      super();
      this.presenter = presenter;
      this.host = host;
      this.preferences = preferences;
      this.listener = listener;
    }
    
    /**
     * Does nothing while the host activity is inactive, which leaves every pending flag in the
     * state for a later notification.
     */
    @Override
    public void update(RouteInfoState observable)
    {
      RouteInfoState state = observable;
      if (((BaseActivity)host).isActive())
      {
        // The abroad flag is cleared before the preference check, so with ROUTE_ABROAD_ALWAYS_WARN
        // off, the pending warning is dropped rather than kept.
        boolean showWarning = state.abroadWarningShown;
        state.abroadWarningShown = false;
        if ((showWarning) && (preferences.getBoolean(PrefKey.ROUTE_ABROAD_ALWAYS_WARN))) {
          RouteAlertPresenter.getDialogs(presenter).show2(RouteAbroadDialog.newInstance(), host.getSupportFragmentManager(), "route_abroad_alert_dialog");
        }
        // The info dialog path runs only for the download-and-display intent action; for any other
        // action the method returns here and needsInfo stays set.
        if (!"com.welrira.ui.activity.map.ACTION_DOWNLOAD_AND_DISPLAY".equals(host.getIntent().getAction())) {
          return;
        }
        // needsInfo is consumed here, and infoShown is ORed so that once true it stays true;
        // RouteInfoState then stops requesting the info on later route changes.
        boolean showInfo = state.needsInfo;
        state.needsInfo = false;
        state.infoShown |= showInfo;
        // The listener's activity must also be active; if it is not, the request is still consumed
        // and no dialog appears.
        if ((showInfo) && (((BaseActivity)listener.getActivity()).isActive()))
        {
          MultiRouteSettings settings = new MultiRouteSettings(host);
          RouteOptions options = presenter.routeOptions;
          // The multi-route request is one-shot: it is cleared whether or not the info dialog is
          // shown.
          boolean multiRouteRequested = options.multiRouteRequested;
          options.multiRouteRequested = false;
          // The info dialog is skipped only when a requested multi-route view is enabled in the settings.
          if (!multiRouteRequested || !presenter.multiRouteEnabled
              || (!settings.isAlternativeRoutesEnabled() && !settings.isRouteComparisonEnabled())) {
            // The dialog receives the route summary plus the route and warning type lists, wrapped
            // for parceling, under fixed argument keys.
            RouteSummary summary = state.route;

            AlertTypeList warningTypes = RouteAlertPresenter.getRouteData(presenter).getPlace();
            RouteTypeList routeTypes = RouteAlertPresenter.getRouteData(presenter).getItem();
            RouteInfoDialog infoDialog = new RouteInfoDialog();
            Bundle infoArgs = new Bundle();
            infoArgs.putParcelable("param.route_summary", summary);
            infoArgs.putParcelable("param.route_types_collection", DataChunkParcelable.wrap(routeTypes));
            infoArgs.putParcelable("param.warning_types_collection", DataChunkParcelable.wrap(warningTypes));
            infoDialog.setArguments(infoArgs);
            RouteAlertPresenter.getDialogs(presenter).show2(infoDialog, host.getSupportFragmentManager(), "route_info_dialog");
          }
        }
      }
    }
  }

  /**
   * Builds one binding per service listener, using the listener's activity as the host and a new
   * preferences object over that activity.
   */
  @Override
  public BasePresenter<RouteInfoState>.Subscription createBinding(ServiceListener listener) {
    FragmentActivity host = listener.getActivity();
    DefaultPreferences preferences = new DefaultPreferences(host);
    return new RouteAlertSubscription(this, host, preferences, listener);
  }
}
