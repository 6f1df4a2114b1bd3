/*
 * Manages the text fields for a trip planner's waypoints. It maps each field's view to its
 * PlannerWaypoint and FieldViews, supplies hint and display text to HintsTextView, and moves focus
 * and the keyboard between fields. The view-to-waypoint lookup feeds both the text provider and
 * WaypointHintStore, whose stored queries help decide a field's WaypointState. focusNextField
 * searches the fields after focusIndex for the first empty waypoint and otherwise falls back to
 * pendingField. reset empties every map, detaches the fields, and clears the Handler queue.
 */
package app.ui2;

import android.app.Activity;
import android.os.Handler;
import android.view.View;

import com.welrira.WelriRa.R;
import com.welrira.ui.utils.PlannerWaypoint;
import com.welrira.view.HintsTextView;

import app.core.service.ServiceFacade;
import app.listing.KeyboardHelper;
import app.model2.FavoriteLocation;
import app.planner.ui.TripPlanner;
import app.search.adapter.BaseSearchAdapter;
import app.tripplanner.TripPlannerFragment;
import app.util.Marker;
import app.util.QueryExampleHint;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class WaypointFieldManager implements Marker {

  public final Activity activity;
  public final TripPlanner planner;
  public final WaypointHintStore adapter;
  /**
   * Gives null both for a null view and for a view with no entry in waypointByView.
   */
  public final WaypointHintStore.WaypointHostAwareOwner waypointLookup = new WaypointHintStore.WaypointHostAwareOwner() {
    public PlannerWaypoint getWaypoint(View view) {
      PlannerWaypoint selected = null;
      if (view != null) {
        selected = WaypointFieldManager.this.waypointByView.get(view);
      }
      return selected;
    }
  };
  public final List<HintsTextView> fields = new ArrayList<>();
  public final Set<HintsTextView> validFields = new HashSet<>();
  public final Map<View, PlannerWaypoint> waypointByView = new HashMap<>();
  public final Map<View, FieldViews> viewState = new HashMap<>();
  public final FieldCallback listener;
  /**
   * Hint text is the waypoint's display name, or null when the view has no waypoint; display text is
   * the query typed for it.
   */
  public final HintsTextView.TextProvider textProvider = new HintsTextView.TextProvider() {
    public String getHint(View view) {
      PlannerWaypoint selected = WaypointFieldManager.this.waypointLookup.getWaypoint(view);
      return selected != null ? selected.getDisplayName() : null;
    }

    public String getDisplayText(View view) {
      return WaypointFieldManager.this.adapter.getHint(view);
    }
  };
  /**
   * clearField stores null here for the waypoint it empties.
   */
  public final Map<PlannerWaypoint, FavoriteLocation> waypointQueries = new HashMap<>();
  public final QueryExampleHint sourceLabels;
  public final KeyboardHelper hintHelper;
  public final boolean multiStop;
  public Handler handler;
  public HintsTextView lastFocused;
  /**
   * Position in fields where the next focus search starts; each posted focus step moves it forward
   * by one.
   */
  public int focusIndex;
  /**
   * Field that ShowKeyboardRunnable focuses and then sets back to null.
   */
  public HintsTextView focusedField;
  /**
   * Fallback target when no field after focusIndex has an empty waypoint.
   */
  public HintsTextView pendingField;

  public WaypointFieldManager(Activity activity, TripPlanner planner, ServiceFacade serviceFacade, boolean multiStop, FieldCallback wizardListener) {
    this.activity = activity;
    this.planner = planner;
    this.multiStop = multiStop;
    this.listener = wizardListener;
    this.adapter = new WaypointHintStore(this.waypointLookup);
    this.hintHelper = new KeyboardHelper(activity);
    this.sourceLabels = new QueryExampleHint(activity, serviceFacade);
    this.handler = new Handler();
  }

  /**
   * Position 0 gets the current GPS position hint; every other position gets an example query
   * built by sourceLabels.
   */
  public final void applyHint(HintsTextView textFld, int position) {
    if (position == 0) {
      textFld.setHint(activity.getString(R.string.current_gps_position));
    } else {
      textFld.setHint(this.sourceLabels.buildHint(sourceLabels.query));
    }

  }

  /**
   * An existing non-empty hint is kept.
   */
  public final void applyHintIfEmpty(HintsTextView textFld, int position) {
    CharSequence hint = textFld.getHint();
    if (hint == null || "".equals(hint)) {
      applyHint(textFld, position);
    }
  }

  public void reset() {
    // A null token removes every queued callback and message, including a focus step that
    // focusNextField has not yet run.
    handler.removeCallbacksAndMessages(null);
    lastFocused = null;
    focusedField = null;
    this.viewState.clear();
    this.waypointByView.clear();
    this.validFields.clear();

    // Each field's dropdown notifier is cleared before the list is emptied.
    for (HintsTextView textView : this.fields) {
      textView.setDropDownNotifier(null);
    }

    this.fields.clear();
  }

  /**
   * position must be a valid index into the planner's routable waypoints, or get throws. The field
   * leaves query mode, the planner's text at that position is emptied, and the keyboard is shown
   * for the field.
   */
  public final void clearField(HintsTextView textView, int position) {
    textView.requestFocus();
    textView.setHint("");
    textView.setText("");
    textView.setQueryMode(false);
    this.planner.setWaypointText(position, "", false);
    this.waypointQueries.put(this.planner.getRoutableWaypoints().get(position), null);
    TripPlannerFragment.showKeyboard(textView, activity);
  }

  /**
   * Returns null for a view with no FieldViews; a tracked view must also have a waypoint. Example:
   * field 0 whose waypoint has no display name is ACTUAL_POSITION, or ACTUAL_POSITION_QUERIED if a
   * query is stored. Otherwise a waypoint with a point is VALIDATED, and one without is
   * NON_VALIDATED, each with the same _QUERIED variant.
   */
  public final WaypointState statusFor(View view) {
    FieldViews field = viewState.get(view);
    if (field == null) {
      return null;
    } else {
      PlannerWaypoint waypoint = this.waypointLookup.getWaypoint(view);
      String queriedName = this.adapter.hints.get(waypoint);
      return(field.index == 0 && this.waypointLookup.getWaypoint(view).getDisplayName() == null ?
      (queriedName != null ? WaypointState.ACTUAL_POSITION_QUERIED : WaypointState.ACTUAL_POSITION) :
      (this.waypointLookup.getWaypoint(view).hasPoint() ?
      (queriedName != null ? WaypointState.VALIDATED_QUERIED : WaypointState.VALIDATED) :
      (queriedName != null ? WaypointState.NON_VALIDATED_QUERIED : WaypointState.NON_VALIDATED)));

    }
  }

  /**
   * Every field leaves query mode and refreshes its text first. The focus step is posted, so it
   * runs after these updates.
   */
  public void focusNextField(boolean activateKeyboard) {

    for (final HintsTextView ed : this.fields) {
      ed.setQueryMode(false);
      ed.refreshText();
    }

    if (activateKeyboard) {
      handler.post(new Runnable() {
        @Override
        public void run() {
          WaypointFieldManager manager = WaypointFieldManager.this;
          // Example with 3 fields and focusIndex 0: index 1 and then 2 are checked. The first
          // field whose waypoint has neither a point nor a display name gets focus. If both are
          // filled, pendingField's focusView gets focus and the keyboard.
          int index = manager.focusIndex + 1;
          manager.focusIndex = index;
          for (; ; index++) {
            if (index >= manager.fields.size()) {
              HintsTextView textView = manager.pendingField;
              FieldViews field = manager.viewState.get(textView);
              if (field != null) {
                field.focusView.requestFocus();
                manager.hintHelper.showKeyboard();
              }

              return;
            }
            HintsTextView tf = manager.fields.get(index);
            PlannerWaypoint waypoint = manager.waypointLookup.getWaypoint(tf);
            // Each field in the list must have a waypoint, because the result of the lookup is
            // used without a null check.
            if (!waypoint.hasPoint() && waypoint.getDisplayName() == null) {
              tf.requestFocus();
              return;
            }
          }

        }
      });
    }
  }

  /**
   * Does nothing for an untracked view. hasText starts from query mode; when a state is given,
   * nextState gets the field's index and hasText becomes whether the display name is non-empty. In
   * editable fields, textView shows only without text and actionView only with it; in read-only
   * fields, textView is hidden and actionView is left unchanged.
   */
  public void updateField(HintsTextView view, WaypointState state) {
    FieldViews fvc = this.viewState.get(view);
    if (fvc != null) {
      boolean hasText = view.isQueryMode();
      if (state != null) {
        state.nextState(fvc.index);
        String tmp = (this.waypointLookup.getWaypoint(view)).getDisplayName();
        hasText = !(tmp == null || tmp.equals(""));
      }

      if (!fvc.readOnly) {
        fvc.textView.setVisibility(hasText ? View.GONE : View.VISIBLE);
      } else {
        fvc.textView.setVisibility(View.GONE);
      }

      if (fvc.actionView != null && !fvc.readOnly) {
        fvc.actionView.setVisibility(hasText ? View.VISIBLE : View.GONE);
      }

      View hintView = fvc.hintView;
    }
  }

  /**
   * The views that make up one waypoint field, with its position in the list and whether it is
   * read-only.
   */
  public static class FieldViews {
    public final int index;
    public final View textView;
    public final View actionView;
    public final View focusView;
    public final View hintView;
    public final boolean readOnly;

    public FieldViews(int index, boolean readOnly, View hintView, View textView, View actionView, View focusView) {
      this.index = index;
      this.readOnly = readOnly;
      this.hintView = hintView;
      this.textView = textView;
      this.actionView = actionView;
      this.focusView = focusView;
    }

  }

  public interface FieldCallback {
    void search(String text, boolean queryMode, BaseSearchAdapter adapter);
  }
}
