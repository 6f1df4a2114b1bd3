/*
 * Collapses the conditions panel inside the view given to the constructor when clicked, and
 * records that the panel was closed. It animates the panel's height from its measured height down
 * to zero over 250 ms and then hides it. The clicked view itself is not used.
 */
package app.stats.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import com.welrira.WelriRa.R;

import app.preferences.DefaultPreferences;
import app.preferences.PrefKey;

public class ConditionsToggleListener implements View.OnClickListener {
    public final UbiPeriodStatsFragment fragment;
    public final View view;

    public ConditionsToggleListener(UbiPeriodStatsFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        final View conditions = view.findViewById(R.id.conditions_container);
        // The animation starts from the measured height, so the panel needs to have been laid out
        // already. A panel measured at 0 animates from 0 to 0 and just disappears.
        final ValueAnimator collapseAnimator = ValueAnimator.ofInt(conditions.getMeasuredHeight(), 0);
        collapseAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                final int val = (Integer) animation.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = conditions.getLayoutParams();
                if (layoutParams != null) {
                    layoutParams.height = val;
                }
                // Setting the params again requests a new layout, which is what makes each
                // animated height appear on screen.
                conditions.setLayoutParams(layoutParams);
            }
        });
        collapseAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                // Cancel and end both leave the panel GONE, so an interrupted collapse still ends
                // hidden rather than stuck at a partial height.
                conditions.setVisibility(View.GONE);
                // Dropping the listeners once the run is over releases the animator's references
                // to the panel.
                collapseAnimator.removeAllUpdateListeners();
                collapseAnimator.removeAllListeners();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                conditions.setVisibility(View.GONE);
                collapseAnimator.removeAllUpdateListeners();
                collapseAnimator.removeAllListeners();
            }
        });
        collapseAnimator.setDuration(250);
        collapseAnimator.start();

        // The flag is written when the click happens, not when the animation ends, so it is saved
        // even if the animation is cancelled.
        new DefaultPreferences(fragment.getActivity()).putBoolean(PrefKey.UBI_CONDITIONS_CLOSED, true);
    }
}
