/*
 * Redraws the map menu each time the presenter's DisplayState is published. Each update picks one
 * mode: paged menu items, alerts shown either as a paged button page or as a list in the buttons
 * container depending on a preference, or nothing at all. The visibility of the pager and its
 * switcher row, the backlight hold and the button controller all follow that choice. The
 * single-cell flags array is shared with ReportItemClickListener, so that a report list which was
 * opened and then closed without a pick is logged once as a close event.
 */
package app.map.panel;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.view.ViewGroup;

import com.welrira.WelriRa.R;

import app.analytics3.AnalyticsAction;
import app.analytics3.AnalyticsLabel;
import app.analytics3.EventTracker;
import app.backlight.BacklightManagerBase;
import app.preferences.PrefKey;
import app.ui2.AbstractMapController;
import app.ui2.MapButtonController;
import app.ui3.ButtonMenuPage;
import app.ui3.MapMenuAdapter;
import app.ui3.PagedMenuAdapter;
import app.ui3.WarningItemAdapter;

import java.util.List;

public class MapMenuBinder extends BasePresenter<DisplayState>.Subscription {

  /**
   * Shared cell: false while a report list is open with no pick, null once an item is picked or
   * the close has been logged.
   */
  public final Boolean[] flags;
  public final MapMenuPresenter presenter;
  public final ViewGroup switcherContainer;
  public final View view;

  public MapMenuBinder(MapMenuPresenter presenter, ViewGroup switcherContainer, View view, Boolean[] flags) {
    // The qualified super call is required because Subscription is an inner class of the
    // presenter.
    presenter.super();
    this.presenter = presenter;
    this.switcherContainer = switcherContainer;
    this.view = view;
    this.flags = flags;
  }

  /**
   * The pager and its page switcher always change visibility together.
   */
  public final void applyVisibility(int visibility) {
    presenter.pager.setVisibility(visibility);
    switcherContainer.setVisibility(visibility);
  }

  @Override
  public void update(DisplayState observable) {
    DisplayState displayState = observable;
    switcherContainer.removeAllViews();
    List<MapMenuItem> routeHints = displayState.menuItems;
    final List<RouteDataPair> alerts = displayState.getAlerts();
    WarningItemAdapter warningItemAdapter = null;
    PagedMenuAdapter mapMenuAdapter = null;
    // Menu items take priority; alerts are used only when menuItems is null.
    if (routeHints != null) {
      mapMenuAdapter = new MapMenuAdapter(presenter.pager.getContext(), switcherContainer, presenter, routeHints, displayState);
    } else if (alerts != null) {
      // A preference value of 0 selects the list style, and any other value selects the paged
      // button style.
      int menu_style = presenter.preferences.getStringAsInt(PrefKey.PREF_MAP_SETTINGS_CB_WARNING_MENU_STYLE);
      if (menu_style == 0) {
        warningItemAdapter = new WarningItemAdapter(this.view.getContext(), R.layout.raport_warning_item, alerts, presenter.host);
      } else {
        mapMenuAdapter = new ButtonMenuPage(presenter.pager.getContext(), switcherContainer, presenter, alerts, presenter.host);
      }
      presenter.labelUpdater.reset();
    }
    if (mapMenuAdapter != null) {
      presenter.pager.setAdapter(mapMenuAdapter);
      // Holds the backlight on with argument 2 while a menu shows; the empty branch releases it
      // with the same argument.
      BacklightManagerBase.sendPermanentOn(presenter.settings.context, 2);
      applyVisibility(View.VISIBLE);
      MapButtonController buttonController = presenter.buttonController;
      if (buttonController != null && buttonController.isActive()) {
        // With an active button controller, a button page hands over to the buttons container and
        // the pager is hidden again.
        if (mapMenuAdapter instanceof ButtonMenuPage) {
          presenter.buttonController.setContainer(presenter.buttonsContainer);
          applyVisibility(View.GONE);
        }
      }
    } else {
      if (warningItemAdapter != null) {
        // Marks that a report list is now open and no item has been chosen.
        flags[0] = false;
        presenter.buttonsContainer.setAdapter(warningItemAdapter);
        presenter.buttonsContainer.setOnItemClickListener(new ReportItemClickListener(this));
        presenter.buttonsContainer.toggleSubmenu();
        MapButtonController buttonController = presenter.buttonController;
        if (buttonController != null && buttonController.isActive()) {
          presenter.buttonController.setContainer(presenter.buttonsContainer);
        }
        BacklightManagerBase.sendPermanentOn(presenter.settings.context, 2);
        applyVisibility(View.GONE);
      } else {
        BacklightManagerBase.sendPermanentOff(presenter.settings.context, 2);
        applyVisibility(View.GONE);
        presenter.buttonsContainer.closeSubmenu(true);
        Boolean[] boolArr = flags;
        // Only a list that was opened (false) and then closed gets a close event; resetting to
        // null keeps it from being logged twice.
        if (boolArr[0] != null && !boolArr[0]) {
          boolArr[0] = null;
          // Unwraps one ContextWrapper level to reach the Activity; if that is still not an
          // Activity, no event is sent.
          Context content = this.view.getContext() instanceof Activity ? this.view.getContext() : ((ContextWrapper) this.view.getContext()).getBaseContext();
          if (content instanceof Activity) {
            new EventTracker(((Activity) content).getApplication())
                .trackScreen(((AbstractMapController) presenter.actionListener).getCurrentScreen())
                .trackAction(AnalyticsAction.CB).trackLabel(AnalyticsLabel.CLOSE).dispatch();
          }
        }
        MapButtonController buttonController2 = presenter.buttonController;
        if (buttonController2 != null) {
          buttonController2.close();
        }
      }
    }
  }
}
