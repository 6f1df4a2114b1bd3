package g.a.b.b.animation;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ScrollView;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

@Metadata(d1 = "\0F\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0007\n\0\n\u0002\u0010\u000b\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u0002\n\u0002\b\t\b\u0007\u0018\0 \u001f2\u00020\u0001:\u0002\u001e\u001fB%\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\u000e\u0010\u0004\u001a\n\u0012\u0006\b\u0001\u0012\u00020\u00060\u0005\u0012\u0006\u0010\u0007\u001a\u00020\b\u00a2\u0006\u0002\u0010\tJ\b\u0010\u0010\u001a\u00020\u0011H\u0002J\u0010\u0010\u0012\u001a\u00020\u00112\u0006\u0010\u0013\u001a\u00020\u0014H\u0002J\u0010\u0010\u0015\u001a\u00020\u00112\u0006\u0010\u0013\u001a\u00020\u0014H\u0002J\u000e\u0010\u0016\u001a\u00020\u00172\u0006\u0010\u0013\u001a\u00020\u0014J&\u0010\u0018\u001a\u00020\u00112\u0006\u0010\u0013\u001a\u00020\u00142\u0006\u0010\u000e\u001a\u00020\u000f2\u0006\u0010\u0019\u001a\u00020\u000f2\u0006\u0010\u001a\u001a\u00020\u000fJ\b\u0010\u001b\u001a\u00020\u0011H\u0002J\b\u0010\u001c\u001a\u00020\u0011H\u0002J \u0010\u001d\u001a\u00020\u00172\u0006\u0010\u0013\u001a\u00020\u00142\u0006\u0010\u0019\u001a\u00020\u000f2\u0006\u0010\u001a\u001a\u00020\u000fH\u0002R\u0016\u0010\u0004\u001a\n\u0012\u0006\b\u0001\u0012\u00020\u00060\u0005X\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\u0007\u001a\u00020\bX\u0082\u0004\u00a2\u0006\u0002\n\0R\u0011\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\b\n\0\u001a\u0004\b\n\u0010\u000bR\u000e\u0010\f\u001a\u00020\rX\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\u000e\u001a\u00020\u000fX\u0082\u000e\u00a2\u0006\u0002\n\0\u00a8\u0006 ", d2 = {"Lcom/welrira/ui/activity/base_panel/BasePanelMotionEventUpdater;", "", "context", "Landroid/content/Context;", "basePanelScreen", "Lcom/welrira/ui/activity/base_panel/BasePanelScreen;", "Lcom/welrira/ui/activity/base_panel/BasePanelViewModel;", "content", "Landroid/widget/ScrollView;", "(Landroid/content/Context;Lcom/welrira/ui/activity/base_panel/BasePanelScreen;Landroid/widget/ScrollView;)V", "getContext", "()Landroid/content/Context;", "gestureDetector", "Landroid/view/GestureDetector;", "minY", "", "handleContentScrollY", "", "handlePanelY", "motionEvent", "Landroid/view/MotionEvent;", "handlingHeaderArea", "onInterceptTouchEvent", "", "onTouchEvent", "maxY", "moveYOffset", "panelIsNotFullyExpanded", "scrollIsAtZero", "updateBottomPanelY", "BaseGesture", "Companion", "welriraApp_tmobileNaviSpecial"}, mv = {1, 1, 15})
public final class BasePanelMotionEventUpdater {
  public final GestureDetector gestureDetector;
  public float minY;
  public final Context context;
  public final BasePanel<? extends BasePanelViewModel> basePanelScreen;
  public final ScrollView content;

  // True when the panel sits exactly at its minimal y position
  public static final boolean isFullyExpanded(BasePanelMotionEventUpdater updater) {
    return Float.compare(updater.basePanelScreen.getY(), updater.minY) == 0;
  }

  public BasePanelMotionEventUpdater(Context context, BasePanel<? extends BasePanelViewModel> basePanelScreen, ScrollView content) {
    if (context == null) {
      Intrinsics.checkParameterIsNotNull(context, "context");
      throw null;
    }
    if (basePanelScreen == null) {
      Intrinsics.checkParameterIsNotNull(basePanelScreen, "basePanelScreen");
      throw null;
    }
    if (content == null) {
      Intrinsics.checkParameterIsNotNull(content, "content");
      throw null;
    }
    this.context = context;
    this.basePanelScreen = basePanelScreen;
    this.content = content;
    this.gestureDetector = new GestureDetector(this.context, new BasePanelMotionEventUpdater.BaseGesture());
  }

  public final class BaseGesture extends GestureDetector.SimpleOnGestureListener {
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
      if (BasePanelMotionEventUpdater.isFullyExpanded(BasePanelMotionEventUpdater.this)) {
        int yVelocity = (int) (-velocityY / 7.0F);
        ScrollView scrollView = BasePanelMotionEventUpdater.this.content;
        scrollView.smoothScrollTo(scrollView.getScrollX(), BasePanelMotionEventUpdater.this.content.getScrollY() + yVelocity);
        boolean consumed = true;
        return consumed;
      } else {
        boolean consumed = false;
        return consumed;
      }
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
      if (BasePanelMotionEventUpdater.isFullyExpanded(BasePanelMotionEventUpdater.this)) {
        ScrollView scrollView = BasePanelMotionEventUpdater.this.content;
        scrollView.setScrollY(scrollView.getScrollY() + (int) distanceY);
        boolean consumed = true;
        return consumed;
      } else {
        boolean consumed = false;
        return consumed;
      }
    }
  }
}
