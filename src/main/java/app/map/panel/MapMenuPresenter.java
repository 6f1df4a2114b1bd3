/*
 * Owns the map menu views and handles their clicks. createBinder looks up the pager, the switcher
 * row and the buttons container, wires their listeners, and returns a MapMenuBinder that renders
 * DisplayState into them. Clicks on views tagged with a MapAction go to the controller. Clicks on
 * views tagged with a RouteDataPair open a warning session through attachSession, which stores the
 * button controller that later binder updates and container callbacks consult. Both refresh and
 * reload end in state.clearData().
 */
package app.map.panel;

import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.welrira.WelriRa.R;
import com.welrira.view.MapButtonsContainer;

import app.graphics.DrawableFactory;
import app.injection.FlavorFlags;
import app.map.action.MapAction;
import app.planner.listener.PoiActionListener;
import app.preferences.DefaultPreferences;
import app.ui2.MapActionListener;
import app.ui2.MapButtonController;
import app.ui2.NavigationAlerts;
import app.ui2.OppositeDirectionWarning;
import app.ui2.PoiLabelUpdater;
import app.ui2.ReportSender;
import app.ui2.VoiceNoteWarning;

public class MapMenuPresenter extends ViewHolderBase<DisplayState> implements View.OnClickListener {

  public final DrawableFactory host;
  public final DefaultPreferences preferences;
  public final NavigationAlerts settings;
  public final PoiActionListener controller;
  public final ReportSender reportSender;
  public final MapActionListener actionListener;
  public final PoiLabelUpdater labelUpdater;
  /**
   * Assigned by createBinder; null before that.
   */
  public ViewPager pager;
  public MapButtonsContainer buttonsContainer;
  /**
   * Current warning session; it is replaced by each attachSession call and set to null on a
   * non-interactive detach.
   */
  public MapButtonController buttonController;

  public MapMenuPresenter(Handler handler, PresenterListener listener, DisplayState state,
                          int mask, DrawableFactory host, NavigationAlerts settings,
                          PoiActionListener controller, ReportSender reportSender,
                          MapActionListener actionListener, PoiLabelUpdater labelUpdater,
                          DefaultPreferences preferences) {
    super(handler, listener, state, mask);
    this.host = host;
    this.settings = settings;
    this.controller = controller;
    this.reportSender = reportSender;
    this.actionListener = actionListener;
    this.labelUpdater = labelUpdater;
    this.preferences = preferences;
  }

  @Override
  public void onClick(View view) {
    Object tag = view.getTag();
    if (tag instanceof MapAction) {
      MapAction action = (MapAction) tag;
      controller.onMapAction(action);
      // After the action is forwarded, the state data is cleared.
      refresh();
    } else if (tag instanceof RouteDataPair) {
      // A report click that arrives before createBinder has found the buttons container is
      // ignored.
      if (buttonsContainer!= null) {
        attachSession(buttonsContainer, view);
      }
    }
  }

  private void refresh() {
    state.clearData();
  }

  public final void reload() {
    state.clearData();
  }

  @Override
  public Subscription createBinder(View view) {
    pager = (ViewPager) view.findViewById(R.id.map_menu_pager_view);
    // Layouts without the pager get an empty subscription, and none of the listeners below are
    // attached.
    if (pager == null) {
      return new EmptySubscription();
    }
    final ViewGroup switcherContainer = (ViewGroup) view.findViewById(R.id.map_menu_switcher_cheboxes_container);
    // Shared with the binder and its item listener; it starts as null, which means no report list
    // is pending.
    final Boolean[] flagHolder = new Boolean[1];
    buttonsContainer = (MapButtonsContainer) view.findViewById(R.id.map_buttons);
    buttonsContainer.addListener(new MapButtonsContainer.VisibilityListener() {
      @Override
      public void onInteraction() {
        refresh();
      }

      @Override
      public void onHidden() {
        MapButtonController buttonController1 = buttonController;
        // Reloads when there is no session or the session is expanded; an existing collapsed
        // session leaves the state untouched.
        if (buttonController1 == null || buttonController1.isExpanded()) {
          reload();
        }
      }

      @Override
      public void onShown() {
      }

      @Override
      public void onDetached(boolean interactive) {
        // A non-interactive detach discards the session; otherwise the controller that remains is
        // marked active again.
        if (!interactive) {
          buttonController = null;
        }
        MapButtonController buttonController1 = buttonController;
        if (buttonController1 != null) {
          buttonController1.active = true;
        }
      }
    });
    pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageSelected(int index) {
        // Checks only the indicator at the selected index; every child of the switcher must be an
        // ImageView for the cast.
        int childCount = switcherContainer.getChildCount();
        for (int i = 0; i < childCount; i++) {
          ((ImageView) switcherContainer.getChildAt(i)).setImageResource(i == index ? R.drawable.switcher_checked : R.drawable.switcher_unchecked);
        }
      }

      @Override
      public void onPageScrollStateChanged(int arg0) {
      }

      @Override
      public void onPageScrolled(int arg0, float arg1, int arg2) {
      }
    });
    return new MapMenuBinder(this, switcherContainer, view, flagHolder);
  }

  public void attachSession(MapButtonsContainer result, View source) {
    if (pager != null) {
      pager.setVisibility(View.GONE);
    }
    ReportSender sender = reportSender;
    RouteDataPair routeDataPair = (RouteDataPair) source.getTag();
    // Type id 26 on a direct build gets a VoiceNoteWarning; every other case gets an
    // OppositeDirectionWarning.
    buttonController = routeDataPair.routeData.typeId == 26
            && FlavorFlags.directBuild
        ? new VoiceNoteWarning(result, source, sender)
        : new OppositeDirectionWarning(result, source, sender);
    MapButtonController controller1 = buttonController;
    // Each state change of the session clears the menu state.
    MapButtonController.Listener sessionListener = new MapButtonController.Listener() {
      @Override
      public void onStateChanged() {
        refresh();
      }
    };
    if (!controller1.listeners.contains(sessionListener)) {
      controller1.listeners.add(sessionListener);
    }
    buttonController.animate(false);
  }
}
