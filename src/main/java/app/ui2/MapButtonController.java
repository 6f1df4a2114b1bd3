/*
 * Base behaviour for a map button's detail panel. It listens for visibility events from a
 * MapButtonsContainer, takes its route data from the button view's tag, and sends that data
 * through a ReportSender. When the container is hidden or detached, any pendingAction queued on
 * the controller's Handler is cancelled. confirm sends the report and unregisters; dismiss
 * unregisters and notifies Listeners. Subclasses supply the show animation and the expanded state,
 * and the inner ActionButton switches between two actions for one widget.
 */
package app.ui2;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.R;
import com.welrira.view.MapButtonsContainer;

import app.map.panel.RouteDataPair;

import java.util.ArrayList;
import java.util.List;

public abstract class MapButtonController implements MapButtonsContainer.VisibilityListener {
  public final List<Listener> listeners = new ArrayList<>();
  public Handler mainHandler;
  public RouteDataPair buttonData;
  public MapButtonsContainer container;
  public Drawable icon;
  public boolean active;
  /**
   * cancelPending removes this from mainHandler's queue and does nothing while it is null, so a
   * delayed task must be stored here to be cancellable.
   */
  public Runnable pendingAction;
  public ReportSender actionHandler;

  /**
   * The view's tag must be a RouteDataPair. One of the two ImageViews, R.id.icon or button_image,
   * must exist, because getDrawable is called on whichever was found.
   */
  public MapButtonController(MapButtonsContainer container, View view, ReportSender actionHandler) {
    this.mainHandler = new Handler();
    this.container = container;
    this.container.addListener(this);
    this.buttonData = (RouteDataPair) view.getTag();
    this.actionHandler = actionHandler;

    ImageView tmpView = view.findViewById(R.id.icon);
    if(tmpView == null) {
      tmpView = view.findViewById(com.welrira.WelriRa.R.id.button_image);
    }
    this.icon = tmpView.getDrawable();
  }

  @Override
  public void onHidden() {
    cancelPending();
  }

  @Override
  public void onShown() { }

  @Override
  public void onDetached(boolean wasActive) {
    cancelPending();
  }

  @Override
  public void onInteraction() {
    confirm();
  }

  /**
   * The report is sent before the container hides its details. close then hides them again and
   * unregisters, so no later visibility events reach this controller; Listeners are not notified
   * on this path.
   */
  public void confirm() {
    actionHandler.sendReport(buttonData);
    container.hideDetails();
    close();
  }

  public void show() {
    animate(true);
  }

  /**
   * Unlike close, this does not hide the container's details, but it does tell every Listener that
   * the state changed.
   */
  public void dismiss() {
    cancelPending();
    container.removeListener(this);
    notifyListeners();
  }

  public void cancelPending() {
    if(this.pendingAction != null) {
      mainHandler.removeCallbacks(this.pendingAction);
    }
  }

  public void close() {
    container.hideDetails();
    cancelPending();
    container.removeListener(this);
  }

  public boolean isActive() {
    return active;
  }

  public abstract void animate(boolean bia);

  public abstract boolean isExpanded();

  /**
   * Moves registration from the old container to the new one, clears active, and calls show, which
   * leads to the subclass's animate(true).
   */
  public void setContainer(MapButtonsContainer listener) {
    if (container != null) {
      container.removeListener(this);
    }

    this.container = listener;
    this.container.addListener(this);
    active = false;
    this.show();
  }

  public void notifyListeners() {
    for(Listener listener : this.listeners) {
      listener.onStateChanged();
    }

  }

  public interface Listener {
    void onStateChanged();
  }

  public class ActionButton {
    public int iconId;
    public int labelId;
    public int imageRes;
    public int textRes;
    public Runnable defaultAction;
    public Runnable alternateAction;
    public Runnable currentAction;

    public ActionButton(int iconId, int labelId, int imageRes, int textRes, Runnable defaultAction, Runnable alternateAction) {
      this.iconId = iconId;
      this.labelId = labelId;
      this.imageRes = imageRes;
      this.textRes = textRes;
      this.defaultAction = defaultAction;
      this.alternateAction = alternateAction;
    }

    public ActionButton(int iconId, int labelId, int imageRes, int textRes, Runnable defaultAction) {
      this.iconId = iconId;
      this.labelId = labelId;
      this.imageRes = imageRes;
      this.textRes = textRes;
      this.defaultAction = defaultAction;
      this.alternateAction = null;
    }

    /**
     * Puts the image and label into the widget's views found by the stored ids, then resets the
     * current action to the default, so the next takeAction returns the default.
     */
    public ActionButton fillUp(View widget) {
      ((ImageView) widget.findViewById(this.iconId)).setImageResource(this.imageRes);
      ((TextView) widget.findViewById(this.labelId)).setText(this.textRes);
      this.currentAction = this.defaultAction;
      return this;
    }

    /**
     * Returns the current action, then flips it. With default A and alternate B the calls give A,
     * B, A, B; without an alternate they always give A. Throws until fillUp has been called.
     */
    public Runnable takeAction() {
      if(this.currentAction != null) {
        Runnable returnVal = this.currentAction;
        this.currentAction = this.currentAction.equals(this.defaultAction) && this.alternateAction != null ? this.alternateAction : this.defaultAction;
        return returnVal;
      } else {
        throw new IllegalStateException("Need to call fillUp method first");
      }
    }
  }
}
