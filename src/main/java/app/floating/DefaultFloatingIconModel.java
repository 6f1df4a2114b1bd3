/*
 * Keeps the latest speed for a floating icon and draws it into the icon's view. Position events
 * replace the held data and ask the controller to refresh; animate then writes that speed into the
 * view's speed text on the view's thread. The constructor registers the model as a key in the
 * controller's listeners map.
 */
package app.floating;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import com.welrira.WelriRa.R;

import app.model2.LocationInfo;
import app.util.FormatUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DefaultFloatingIconModel implements FloatingIconListener, FloatingAction {
   public final FloatingIconTag controller;
   /**
    * Null until the first position event; while null, animate leaves the text untouched and does
    * not call the progress action.
    */
   public DefaultFloatingData data;

   public DefaultFloatingIconModel(FloatingIconTag controller) {
      this.controller = controller;
      ((FloatingIconController)this.controller).listeners.put(this, null);
   }

   @Override
   @SuppressLint({"SetTextI18n"})
   public void animate(final View view, final Function1<? super Boolean, Unit> progressAction) {
      final TextView speedView = (TextView)view.findViewById(R.id.speed);
      if (speedView != null) {
         // Posted to the view's queue so the text change runs on the thread that owns the view.
         view.post(new Runnable() {
            @Override
            public final void run() {
               Resources res = view.getResources();
               DefaultFloatingData currentData = DefaultFloatingIconModel.this.data;
               if (currentData != null) {
                  // The speed is truncated to a whole number before formatting, e.g. 57.9 becomes
                  // 57.
                  speedView.setText(FormatUtils.formatSpeed((int)currentData.speed, res, true, 0.5F));
                  Function1<? super Boolean, Unit> action = progressAction;
                  if (action != null) {
                     action.invoke(Boolean.valueOf(false));
                  }

               }
            }
         });
      }

   }

   @Override
   public void positionLost() {
      // A lost position is shown as zero speed instead of keeping the last value.
      this.data = new DefaultFloatingData(0.0D);
      ((FloatingIconController)this.controller).onRefresh(this);
   }

   @Override
   public void positionUpdated(boolean isNew, LocationInfo position, float distance, boolean fresh) {
      Float f = position.getSpeedKmh();
      // A position without a speed counts as 0.
      double speed = (double)(f != null ? f : 0.0F);
      this.data = new DefaultFloatingData(speed);
      ((FloatingIconController)this.controller).onRefresh(this);
   }

   @Override
   public void execute() {
      ((FloatingIconController)this.controller).onRefresh(this);
   }
}
