package app.floating;

import android.view.View;
import android.widget.TextView;
import com.welrira.WelriRa.R;
import app.guidance.alerts.NavigationListenerAdapter;
import app.model2.Warning;
import app.util.FormatUtils;
import g.a.tf.model.binary.LabelStyle;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The floating icon's model while navigating. Guidance patches the model and calls execute() to
 * redraw the icon through its controller.
 */
public final class NavigationFloatingIconModel extends NavigationListenerAdapter implements FloatingIcon, FloatingAction {
   public final FloatingIconTag controller;
   public NavigationFloatingData model;
   public Warning warning;
   public double warningDistance;

   public NavigationFloatingIconModel(FloatingIconTag controller) {
      this.controller = controller;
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
