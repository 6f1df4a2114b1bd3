/*
 * Chooses which of three bars shows on each NavigationState update: the warning bar for a current
 * alert, the ascent bar for a route warning, or the info bar when neither is present. The
 * presenter's infoShown and warningShown flags record which bar is up. When the info bar would
 * come back while an animation is still running, the switch is deferred by posting the presenter's
 * hide runnable one second later.
 */
package app.map.panel;

import app.model2.Warning;

public class ParkingPaymentBinder extends BasePresenter<NavigationState>.Subscription {

  public final ParkingPaymentPresenter presenter;
  public final WarningPanel warningPanel;
  public final AscentPanel ascentPanel;

  public ParkingPaymentBinder(ParkingPaymentPresenter presenter,
                              WarningPanel warningPanel, AscentPanel ascentPanel) {
    presenter.super();
    this.presenter = presenter;

    this.warningPanel = warningPanel;
    this.ascentPanel = ascentPanel;

  }

  @Override
  public void update(NavigationState observable) {
    NavigationState navigationState = observable;
    Warning actual = navigationState.infoState.getSummary();
    // An alert qualifies when its id differs from the route's last gate id or when its type id is
    // 40.
    if (actual != null && (presenter.isNewRoute(actual, navigationState.routeState)
        || actual.typeId == 40)) {
      // Any content to show cancels a pending hide, so the bar is not slid away right after it
      // appears.
      presenter.cancelHide();

      // bars are switched only once the previous animation has finished
      if (!presenter.animator.isAnimating()) {
        if (!presenter.infoShown) {
          presenter.infoShown = true;
          // Coming from the ascent bar, that bar is slid out; otherwise the info bar is slid out.
          if (presenter.warningShown) {
            presenter.warningShown = false;
            presenter.showBar(presenter.belvaNor, presenter.ascBar);
          } else {
            presenter.showBar(presenter.belvaNor, presenter.infoBar);
          }
        }
      }
      // Panel content is refreshed on every call, even when the bar switch was skipped because of
      // a running animation.
      warningPanel.updateWarning(actual, navigationState.infoState.distance, true,
          navigationState.infoState,
          navigationState.infoState.isActive());
    } else {
      Warning warning = navigationState.routeState.route;
      if (warning != null) {
        presenter.cancelHide();

        // bars are switched only once the previous animation has finished
        if (!presenter.animator.isAnimating()) {
          if (!presenter.warningShown) {
            presenter.warningShown = true;
            if (presenter.infoShown) {
              presenter.infoShown = false;
              presenter.showBar(presenter.ascBar, presenter.belvaNor);
            } else {
              presenter.showBar(presenter.ascBar, presenter.infoBar);
            }
          }
        }
        ascentPanel.updateWarning(warning, navigationState.routeState.getRemainingDistance(), true,
            navigationState.routeState,
            navigationState.routeState.isActive());

      } else {
        if (!presenter.animator.isAnimating()) {
          boolean wasWarning = presenter.warningShown;
          boolean wasInfo = presenter.infoShown;

          presenter.warningShown = false;
          presenter.infoShown = false;
          // The info bar slides in and whichever bar was up slides out; if neither was up, null is
          // passed and nothing slides out.
          presenter.showBar(presenter.infoBar, wasWarning ? presenter.ascBar : wasInfo ? presenter.belvaNor : null);
        } else {
          // hideScheduled keeps a second runnable from being queued while one is pending.
          if (!presenter.hideScheduled) {
            presenter.hideScheduled = true;
            presenter.handler11.postDelayed(presenter.hideRunnable, 1000);
          }
        }
      }
    }
  }
}
