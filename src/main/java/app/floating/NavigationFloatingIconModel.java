package app.floating;

import android.text.format.DateFormat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import com.welrira.WelriRa.R;
import app.graphics.DrawableFactory;
import app.guidance.alerts.NavigationListenerAdapter;
import app.guidance.alerts.RouteStep;
import app.model2.Warning;
import app.util.FormatUtils;
import g.a.tf.model.binary.LabelStyle;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import lib.core.icons.helpers.ManeuverIcons;

/**
 * The floating icon's model while navigating. Guidance patches the model and calls execute() to
 * redraw the icon through its controller; as one of the guidance's listeners it keeps the
 * manoeuvre ahead and the arrival.
 */
public final class NavigationFloatingIconModel extends NavigationListenerAdapter implements FloatingIcon, FloatingAction {
   public final FloatingIconTag controller;
   public NavigationFloatingData model;
   public Warning warning;
   public double warningDistance;
   public final DrawableFactory drawableFactory;

   public NavigationFloatingIconModel(FloatingIconTag controller, DrawableFactory drawableFactory) {
      this.controller = controller;
      this.drawableFactory = drawableFactory;
      ((FloatingIconController)this.controller).listeners.put(this, null);
   }

   /**
    * Sets the speed limit and the excess over it (-1 when none) and redraws the icon.
    */
   public void showSpeedLimit(LabelStyle limit, float speedExcess) {
      NavigationFloatingDataBuilder builder = new NavigationFloatingDataBuilder(this.model);
      builder.speedLimit = limit;
      builder.speedExcess = speedExcess;
      this.model = builder.build();
      this.execute();
   }

   /**
    * Keeps the warning that the route presenter publishes to all its sinks (null clears it) and
    * redraws the icon.
    */
   public void updateWarning(Warning warning, double distance, boolean auto) {
      this.warning = warning;
      this.warningDistance = distance;
      this.execute();
   }

   /**
    * Keeps the manoeuvre ahead, the first of the steps the guidance gives, and redraws the icon.
    */
   @Override
   public void onStepsUpdated(RouteStep[] steps, float speed) {
      NavigationFloatingDataBuilder builder = new NavigationFloatingDataBuilder(this.model);
      builder.maneuver = steps.length > 0 ? steps[0] : null;
      this.model = builder.build();
      this.execute();
   }

   /**
    * Keeps the seconds to the last pending checkpoint (the arrival), counted from now, and redraws
    * the icon.
    */
   @Override
   public void onDistancesUpdated(int[] etas, double[] distances) {
      NavigationFloatingDataBuilder builder = new NavigationFloatingDataBuilder(this.model);
      builder.eta = etas.length > 0 ? Integer.valueOf(etas[etas.length - 1]) : null;
      builder.startTime = Long.valueOf(System.currentTimeMillis());
      this.model = builder.build();
      this.execute();
   }

   @Override
   public void animate(final View view, final Function1<? super Boolean, Unit> progressAction) {
      final TextView speedView = (TextView)view.findViewById(R.id.speed);
      if (speedView != null) {
         view.post(new Runnable() {
            @Override
            public void run() {
               NavigationFloatingData currentData = NavigationFloatingIconModel.this.model;
               if (currentData != null && currentData.speed != null) {
                  speedView.setText(FormatUtils.formatSpeed(currentData.speed.intValue(), view.getResources(), true, 0.5F));
                  // The manoeuvre ahead with the distance to it, and the time of arrival.
                  RouteStep maneuver = currentData.maneuver;
                  TextView distanceView = (TextView)view.findViewById(R.id.distance);
                  if (maneuver != null && distanceView != null) {
                     distanceView.setText(FormatUtils.formatDistanceShort(maneuver.distance, view.getResources()));
                     ((ImageView)view.findViewById(R.id.maneuver)).setImageDrawable(drawableFactory.createDrawable(ManeuverIcons.maneuverKey(maneuver.segment, maneuver.isFinalStep())));
                  }
                  TextView etaView = (TextView)view.findViewById(R.id.eta);
                  if (currentData.eta != null && etaView != null) {
                     etaView.setText(FormatUtils.formatTimeShort(currentData.startTime.longValue() + currentData.eta.intValue() * 1000L, DateFormat.is24HourFormat(view.getContext())));
                  }
                  if (progressAction != null) {
                     progressAction.invoke(Boolean.valueOf(false));
                  }
               }
            }
         });
      }
   }

   @Override
   public void execute() {
      ((FloatingIconController)this.controller).onRefresh(this);
   }
}
