/*
 * Binds the heads-up display views to a HudModel: createBinder looks up the views under the root
 * and wraps them in a HudBinding, whose update pulls the current values from the model and pushes
 * them into the views through the panel's bind and draw helpers. Maneuver icons come from the
 * drawable factory and are cached per binding in two SparseArrays keyed by resource id, one for
 * the current maneuver and one for the next. Hidden views use INVISIBLE throughout, so the layout
 * does not shift as values come and go.
 */
package app.map.panel;

import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.os.Handler;
import android.text.format.DateFormat;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrira.WelriRa.R;
import com.welrira.ui.graphics.DrawableKey;

import app.graphics.DrawableFactory;
import app.guidance.alerts.RouteStep;
import app.map.draw.cache.IconLoader;
import lib.core.icons.helpers.ManeuverIcons;
import app.preferences.PrefKey;
import app.util.FormatUtils;

public class HudPanel extends ViewHolderBase<HudModel> {
  public final DrawableFactory drawableFactory;
  public final Resources resources;

  public HudPanel(Handler handler, PresenterListener presenterListener, HudModel model, int rootId, DrawableFactory factory, Resources resources) {
    super(handler, presenterListener, model, rootId);
    this.drawableFactory = factory;
    this.resources = resources;
  }

  /**
   * Shows the icon for a route step, or hides the view when there is no step or no drawable. In
   * the next-maneuver slot (next true) the icon is shown only while previousStep.distance is below
   * 0.55: 0.4 shows it, and 0.55 or more hides it. With next false, previousStep is never read, so
   * null is accepted.
   */
  public final void drawManeuver(RouteStep step, RelativeLayout container, ImageView view, SparseArray<Drawable> cache, boolean next, RouteStep previousStep) {
    Drawable drawable = null;
    
    if (step != null) {
      DrawableKey drawableKey = ManeuverIcons.maneuverKey(step.segment, step.isFinalStep());
      int resId = drawableKey.resourceId;
      // The cache lookup avoids recreating the drawable on every update; because the cache is
      // keyed by resource id, keys with the same id share one drawable.
      drawable = cache.get(resId);
      if (drawable == null) {
        drawable = drawableFactory.createDrawable(drawableKey);
        cache.put(resId, drawable);
      }

      if (drawable instanceof ShapeDrawable) {
        ShapeDrawable shapedDrawable = (ShapeDrawable)drawable;
        // The cached drawable's paint is restyled on each call, so the fill colour and
        // antialiasing are reapplied even on a cache hit.
        Paint paint = shapedDrawable.getPaint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(resources.getColor(R.color.hud_base));
        paint.setAntiAlias(true);

        // The icon is made square to the smaller inner dimension of the container. For example, a
        // 200x120 container with 10 px padding on each side gives 180x100, so size is 100.
        int containerWidth = container.getWidth() - (container.getPaddingLeft() + container.getPaddingRight());
        int containerHeight = container.getHeight() - (container.getPaddingTop() + container.getPaddingBottom());
        int size = (containerWidth > containerHeight ? containerHeight: containerWidth);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)view.getLayoutParams();
        params.width = size;
        params.height = size;
        view.setLayoutParams(params);
        // The intrinsic size is set as well, so the shape drawable's own measure matches the
        // resized view.
        shapedDrawable.setIntrinsicWidth(size);
        shapedDrawable.setIntrinsicHeight(size);
      }

      if ((drawable == null) || ((next) && !(previousStep.distance < 0.55D))) {
        // INVISIBLE keeps the layout space.
        view.setVisibility(View.INVISIBLE);
      } else {
        view.setVisibility(View.VISIBLE);
        view.setImageDrawable(drawable);
      }
    } else {
      view.setVisibility(View.INVISIBLE);
    }
  }

  public final void bindDistance(RouteStep step, TextView view) {
    if (step != null) {
      view.setText(FormatUtils.formatDistanceShort(step.distance, resources));
      view.setVisibility(View.VISIBLE);
    } else {
      view.setVisibility(View.INVISIBLE);
    }
  }

  /**
   * A time of 0 means there is no arrival time and hides the whole container; any other time is
   * shown in 24- or 12-hour form, following the device setting.
   */
  public final void bindArrivalTime(LinearLayout container, TextView view, long time) {
    if (time != 0) {
      container.setVisibility(View.VISIBLE);
      view.setText(FormatUtils.formatTimeShort(time, DateFormat.is24HourFormat(view.getContext())));
    } else {
      container.setVisibility(View.INVISIBLE);
    }
  }

  /**
   * On a speed limit warning both the number and its unit switch to the red colour; otherwise both
   * use the base HUD colour.
   */
  public final void bindSpeed(int speed, TextView value, TextView unit, boolean warning) {
    value.setText(Integer.toString(speed));
    int data = resources.getColor(warning ? R.color.hud_red : R.color.hud_base);
    value.setTextColor(data);
    unit.setTextColor(data);
  }

  /**
   * The speed limit icon is rendered through the factory's icon source, which must be an
   * IconLoader for the cast to succeed. The last argument is 1 for a non-night theme and 0 for a
   * night theme.
   */
  public final void bindSpeedLimit(DrawableKey drawableKey, ImageView view, boolean nightTheme) {
    if (drawableKey != null) {
      Drawable drawable = ((IconLoader) drawableFactory.iconSource).renderDrawable(drawableKey.layer, drawableKey.resourceId, !nightTheme ? 1 : 0);
      view.setImageDrawable(drawable);
      view.setVisibility(View.VISIBLE);
    } else {
      view.setVisibility(View.INVISIBLE);
    }
  }

  @Override
  public BasePresenter.PollState getViewType() {
    return BasePresenter.PollState.HUD;
  }

  /**
   * Each view is looked up once here and kept by the binding, so update does not search the view
   * tree on every notification.
   */
  @Override
  public BasePresenter<HudModel>.Subscription createBinder(View root) {
    LinearLayout arrivalTimeContainer = (LinearLayout) root.findViewById(R.id.arrival_time_container);
    TextView arrivalTime = (TextView) root.findViewById(R.id.arrival_time);
    RelativeLayout maneuverContainer = (RelativeLayout) root.findViewById(R.id.maneuver_container);
    RelativeLayout nextManeuverContainer = (RelativeLayout) root.findViewById(R.id.next_maneuver_container);
    ImageView maneuver = (ImageView) root.findViewById(R.id.maneuver);
    TextView maneuverDistance = (TextView) root.findViewById(R.id.maneuver_distance);
    ImageView nextManeuver = (ImageView) root.findViewById(R.id.next_maneuver);
    ImageView speedLimit = (ImageView) root.findViewById(R.id.speed_limit);
    TextView speedValue = (TextView) root.findViewById(R.id.speed_value);
    TextView speedUnit = (TextView) root.findViewById(R.id.speed_unit);
    return new HudBinding(this, arrivalTimeContainer, arrivalTime, maneuverContainer, maneuver, maneuverDistance, nextManeuverContainer, nextManeuver, speedLimit, speedValue, speedUnit);
  }

  public class HudBinding extends BasePresenter<HudModel>.Subscription {
    private final LinearLayout arrivalContainer;
    private final TextView arrivalTime;
    private final RelativeLayout maneuverContainer;
    private final ImageView maneuverView;
    private final TextView distanceView;
    private final RelativeLayout nextManeuverContainer;
    private final ImageView nextManeuverView;
    private final ImageView speedLimitView;
    private final TextView speedValue;
    private final TextView speedUnit;
    /**
     * Each maneuver slot fills its own cache from the factory and sizes those drawables for its
     * own container.
     */
    private final SparseArray<Drawable> maneuverDrawables = new SparseArray<>();
    private final SparseArray<Drawable> nextManeuverDrawables = new SparseArray<>();

    public HudBinding(HudPanel panel, LinearLayout arrivalContainer, TextView arrivalTime, RelativeLayout maneuverContainer, ImageView maneuver, TextView maneuverDistance, RelativeLayout nextManeuverContainer, ImageView nextManeuver, ImageView speedLimit, TextView speedValue, TextView speedUnit) {
      // This qualified super call makes the given panel the enclosing instance of the inherited
      // Subscription.
      panel.super();
      this.arrivalContainer = arrivalContainer;
      this.arrivalTime = arrivalTime;
      this.maneuverContainer = maneuverContainer;
      this.maneuverView = maneuver;
      this.distanceView = maneuverDistance;
      this.nextManeuverContainer = nextManeuverContainer;
      this.nextManeuverView = nextManeuver;
      this.speedLimitView = speedLimit;
      this.speedValue = speedValue;
      this.speedUnit = speedUnit;
    }

    @Override
    public void update(HudModel observable) {
      HudModel model = observable;
      long arrivalTimeSeconds = 0L;
      RouteStep currentManeuver = model.routeSource.getStart();
      RouteStep nextManeuver = model.routeSource.getEnd();
      DrawableKey currentSpeedLimit = model.hudValues.getSpeedLimit();
      int currentSpeed = model.maneuvers.getSpeed();
      boolean speedLimitWarning = model.hudValues.isSpeedLimitWarning();
      // nightOverlay is the negated NIGHT_VISION preference, and bindSpeedLimit negates it again.
      // As a result, the icon is rendered with 1 when night vision is on and 0 when it is off.
      boolean nightOverlay = !model.features.getBoolean(PrefKey.NIGHT_VISION);
      // The arrival time is the ETA of the last entry in the model; with 3 entries this is
      // getEta(2). With no entries it stays 0, which hides the arrival time.
      int elements = model.maneuvers.getCount();
      if (elements != 0) {
        arrivalTimeSeconds = model.maneuvers.getEta(elements - 1);
      }
      
      HudPanel.this.bindArrivalTime(arrivalContainer, arrivalTime, arrivalTimeSeconds);
      // The current maneuver is drawn with next false and no previous step. The next maneuver is
      // passed the current one, so its visibility depends on the current step's distance.
      HudPanel.this.drawManeuver(currentManeuver, maneuverContainer, maneuverView, maneuverDrawables, false, (RouteStep)null);
      HudPanel.this.bindDistance(currentManeuver, distanceView);
      HudPanel.this.drawManeuver(nextManeuver, nextManeuverContainer, nextManeuverView, nextManeuverDrawables, true, currentManeuver);
      HudPanel.this.bindSpeedLimit(currentSpeedLimit, speedLimitView, nightOverlay);
      HudPanel.this.bindSpeed(currentSpeed, speedValue, speedUnit, speedLimitWarning);
    }
  }
}
