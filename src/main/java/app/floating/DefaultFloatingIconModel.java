package app.floating;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import com.welrira.WelriRa.R;

import app.model2.LocationInfo;
import app.util.FormatUtils;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

@Metadata(
   d1 = {"\0H\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0006\n\u0002\u0010\u0002\n\u0002\b\u0003\n\u0002\u0010\u000b\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0007\n\u0002\b\u0003\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0003\u0018\u00002\u00020\u00012\u00020\u0002B\r\u0012\u0006\u0010\u0003\u001a\u00020\u0004\u00a2\u0006\u0002\u0010\u0005J\b\u0010\r\u001a\u00020\u000eH\u0016J\b\u0010\u000f\u001a\u00020\u000eH\u0016J(\u0010\u0010\u001a\u00020\u000e2\u0006\u0010\u0011\u001a\u00020\u00122\u0006\u0010\u0013\u001a\u00020\u00142\u0006\u0010\u0015\u001a\u00020\u00162\u0006\u0010\u0017\u001a\u00020\u0012H\u0016J&\u0010\u0018\u001a\u00020\u000e2\u0006\u0010\u0019\u001a\u00020\u001a2\u0014\u0010\u001b\u001a\u0010\u0012\u0004\u0012\u00020\u0012\u0012\u0004\u0012\u00020\u000e\u0018\u00010\u001cH\u0017J\u0010\u0010\u001d\u001a\u00020\u000e2\u0006\u0010\u001e\u001a\u00020\u0014H\u0002R\u000e\u0010\u0003\u001a\u00020\u0004X\u0082\u0004\u00a2\u0006\u0002\n\0R(\u0010\b\u001a\u0004\u0018\u00010\u00072\b\u0010\u0006\u001a\u0004\u0018\u00010\u0007@FX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\t\u0010\n\"\u0004\b\u000b\u0010\f\u00a8\u0006\u001f"},
   d2 = {"Lcom/welrira/ui/floating/DefaultFloatingIconModel;", "Lcom/welrira/ui/floating/IDefaultFloatingIconModel;", "Lcom/welrira/ui/floating/IFloatingIconModeChangeListener;", "controller", "Lcom/welrira/ui/floating/IFloatingController;", "(Lcom/welrira/ui/floating/IFloatingController;)V", "value", "Lcom/welrira/ui/floating/DefaultFloatingData;", "data", "getData", "()Lcom/welrira/ui/floating/DefaultFloatingData;", "setData", "(Lcom/welrira/ui/floating/DefaultFloatingData;)V", "onFloatingIconModeChanged", "", "positionLost", "positionUpdated", "isNew", "", "position", "Lcom/welrira/net/protocol/objects/LocationInfo;", "distance", "", "fresh", "render", "view", "Landroid/view/View;", "progressChangeAction", "Lkotlin/Function1;", "updateLocation", "location", "floatingModule_release"},
   mv = {1, 1, 15}
)
public final class DefaultFloatingIconModel implements FloatingIconListener, FloatingAction {
   public final Sink controller;
   public DefaultFloatingData data;

   public DefaultFloatingIconModel(Sink controller) {
      this.controller = controller;
      ((FloatingIconController)this.controller).listeners.put(this, null);
   }

   @Override
   @SuppressLint({"SetTextI18n"})
   public void animate(final View view, final Function1<? super Boolean, Unit> progressAction) {
      final TextView speedView = (TextView)view.findViewById(R.id.speed);
      if (speedView != null) {
         view.post(new Runnable() {
            @Override
            public final void run() {
               Resources res = view.getResources();
               DefaultFloatingData currentData = DefaultFloatingIconModel.this.data;
               if (currentData != null) {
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
      this.data = new DefaultFloatingData(0.0D);
      ((FloatingIconController)this.controller).onRefresh(this);
   }

   @Override
   public void positionUpdated(boolean isNew, LocationInfo position, float distance, boolean fresh) {
      Float f = position.getSpeedKmh();
      double speed = (double)(f != null ? f : 0.0F);
      this.data = new DefaultFloatingData(speed);
      ((FloatingIconController)this.controller).onRefresh(this);
   }

   @Override
   public void render() {
      ((FloatingIconController)this.controller).onRefresh(this);
   }
}
