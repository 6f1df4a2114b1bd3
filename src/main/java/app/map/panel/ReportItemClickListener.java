/*
 * Handles a tap in the report list. It clears the shared flag so the binder logs no close event,
 * then logs a report event whose label is the report label text followed by the item id, and
 * finally opens a warning session for the tapped view through the presenter.
 */
package app.map.panel;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.widget.AdapterView;

import app.analytics3.AnalyticsAction;
import app.analytics3.AnalyticsLabel;
import app.analytics3.EventTracker;
import app.ui2.AbstractMapController;

public class ReportItemClickListener implements AdapterView.OnItemClickListener {

  public final MapMenuBinder binder;

  public ReportItemClickListener(MapMenuBinder binder) {
    this.binder = binder;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    binder.flags[0] = null;
    Context target;
    // Unwraps one ContextWrapper level; if no Activity is found, the event is skipped but the
    // session still opens.
    if (binder.view.getContext() instanceof Activity) {
      target = binder.view.getContext();
    } else {
      target = ((ContextWrapper) binder.view.getContext()).getBaseContext();
    }
    if (target instanceof Activity) {
      new EventTracker(((Activity) target).getApplication())
          .trackScreen(((AbstractMapController) binder.presenter.actionListener).getCurrentScreen())
          .trackAction(AnalyticsAction.CB).trackLabelText("" + AnalyticsLabel.REPORT + id).dispatch();
    }
    binder.presenter.attachSession(binder.presenter.buttonsContainer, view);
  }
}
