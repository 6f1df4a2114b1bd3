/*
 * Animates a map panel between a small, rounded closed shape and an open state the size of the map
 * view. animateToggle derives start and end values from its flag, then runs these together for 500
 * ms: a corner-radius animator on the background drawable, width and height animators on the
 * panel's layout params, a fade of the map view, and opposite scale animations on the arrow and
 * shadow views. Only the arrow animation reports back, through DelegatingAnimationListener, to the
 * listener given to the constructor. The closed dimensions and the panel colours come from
 * resources.
 */
package app.ui3;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.ScaleAnimation;

import com.welrira.WelriRa.R;

import app.preferences.DefaultPreferences;

import android.support.v4.content.ContextCompat;

public class PanelTransition
{
  /**
   * Shared interpolators for the fade: it accelerates on opening and decelerates on closing.
   */
  public static final Interpolator accelerateInterpolator = new AccelerateInterpolator();
  public static final Interpolator decelerateInterpolator = new DecelerateInterpolator();
  public final View arrow;
  public final GradientDrawable background;
  /**
   * Corner radius in pixels of the closed shape; the open panel has square corners.
   */
  public final int cornerRadiusClosed;
  public final DefaultPreferences prefs;
  /**
   * Side length in pixels of the closed shape, used for both width and height.
   */
  public final int shapeDimenClosed;
  public final View shadow;
  public final Context context;
  /**
   * Receives the arrow animation's events through DelegatingAnimationListener.
   */
  public final Animation.AnimationListener listener;
  /**
   * Its size when animateToggle runs becomes the open panel size.
   */
  public final View mapView;
  public final View panel;
  
  public PanelTransition(Context context, Animation.AnimationListener listener, GradientDrawable background, View panel, View arrow, View shadow, View mapView)
  {
    this.context = context;
    this.listener = listener;
    this.prefs = new DefaultPreferences(this.context);
    this.background = background;
    this.panel = panel;
    this.arrow = arrow;
    this.shadow = shadow;
    this.mapView = mapView;
    this.cornerRadiusClosed = context.getResources().getDimensionPixelSize(R.dimen.alternatives_settings_corner_radius_closed);
    this.shapeDimenClosed = context.getResources().getDimensionPixelSize(R.dimen.alternatives_settings_background_shape_dimen_closed);
  }
  
  /**
   * Returns a resolved colour value, not a resource id, taken from the day or the night colour.
   */
  public final int getPanelColor(boolean day)
  {
    if (day) {
      return ContextCompat.getColor(this.context, R.color.alternatives_settings_map_panel_bg_day);
    }
    return ContextCompat.getColor(this.context, R.color.alternatives_settings_map_panel_bg_night);
  }
  
  // Animates the panel, its background shape and the arrow and shadow icons between both states
  public void animateToggle(boolean open)
  {
    // Opening fades the map view from 0 to 1, and closing fades it from 1 to 0.
    float fromAlpha = !open ? 1.0F : 0.0F;
    float toAlpha = open ? 1.0F : 0.0F;
    Interpolator interpolator = open ? accelerateInterpolator : decelerateInterpolator;
    // Opening runs the radius from the closed value to 0, for example 12 px to 0, and closing runs
    // it back.
    float fromRadius = !open ? 0.0F : this.cornerRadiusClosed;
    float toRadius = open ? 0.0F : this.cornerRadiusClosed;
    // Opening grows from the closed size to the map view's current size, for example from 48 to
    // 1080 px wide; closing shrinks back to the closed size.
    int fromWidth = open ? this.shapeDimenClosed : this.mapView.getWidth();
    int toWidth = !open ? this.shapeDimenClosed : this.mapView.getWidth();
    int fromHeight = open ? this.shapeDimenClosed : this.mapView.getHeight();
    int toHeight = !open ? this.shapeDimenClosed : this.mapView.getHeight();
    // The arrow shrinks to nothing on open and returns to full size on close, while the shadow
    // below runs the reverse.
    float fromScale = open ? 1.0F : 0.0F;
    float toScale = !open ? 1.0F : 0.0F;
    // Pivot type 1 is Animation.RELATIVE_TO_SELF, so with 0.5 both views scale about their own
    // centre.
    ScaleAnimation localArrowAnimation = new ScaleAnimation(fromScale, toScale, fromScale, toScale, 1, 0.5F, 1, 0.5F);
    // Fill-after keeps the final scale drawn once the animation stops.
    localArrowAnimation.setFillAfter(true);
    localArrowAnimation.setDuration(500L);
    localArrowAnimation.setAnimationListener(new DelegatingAnimationListener(this));
    ScaleAnimation localShadowAnimation = new ScaleAnimation(toScale, fromScale, toScale, fromScale, 1, 0.5F, 1, 0.5F);
    localShadowAnimation.setFillAfter(true);
    localShadowAnimation.setDuration(500L);
    AlphaAnimation localAlphaAnimation = new AlphaAnimation(fromAlpha, toAlpha);
    localAlphaAnimation.setFillAfter(true);
    localAlphaAnimation.setDuration(500L);
    localAlphaAnimation.setInterpolator(interpolator);
    // Drives the drawable's setCornerRadius through the property name.
    ObjectAnimator localCornerAnimator = ObjectAnimator.ofFloat(this.background, "cornerRadius", new float[] { fromRadius, toRadius });
    localCornerAnimator.setDuration(500L);
    ValueAnimator localWidthAnimator = ValueAnimator.ofInt(new int[] { fromWidth, toWidth });
    // Each step writes the width into the panel's layout params, and reassigning them requests a
    // new layout.
    localWidthAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
    {
      @Override
      public void onAnimationUpdate(ValueAnimator animation)
      {
        int i = ((Integer)animation.getAnimatedValue()).intValue();
        ViewGroup.LayoutParams layoutParams = PanelTransition.this.panel.getLayoutParams();
        layoutParams.width = i;
        PanelTransition.this.panel.setLayoutParams(layoutParams);
      }
    });
    localWidthAnimator.setDuration(500L);
    ValueAnimator localHeightAnimator = ValueAnimator.ofInt(new int[] { fromHeight, toHeight });
    localHeightAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
    {
      @Override
      public void onAnimationUpdate(ValueAnimator animation)
      {
        int i = ((Integer)animation.getAnimatedValue()).intValue();
        ViewGroup.LayoutParams layoutParams = PanelTransition.this.panel.getLayoutParams();
        layoutParams.height = i;
        PanelTransition.this.panel.setLayoutParams(layoutParams);
      }
    });
    localHeightAnimator.setDuration(500L);
    // All five animations start back to back with equal durations, so they finish together.
    localCornerAnimator.start();
    localWidthAnimator.start();
    localHeightAnimator.start();
    // The view properties are reset to 1, so each view animation alone decides the drawn alpha and
    // scale.
    this.mapView.setAlpha(1.0F);
    this.mapView.startAnimation(localAlphaAnimation);
    this.arrow.setScaleX(1.0F);
    this.arrow.setScaleY(1.0F);
    this.arrow.startAnimation(localArrowAnimation);
    this.shadow.setScaleX(1.0F);
    this.shadow.setScaleY(1.0F);
    this.shadow.startAnimation(localShadowAnimation);
  }
}
