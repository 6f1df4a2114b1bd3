/*
 * Runs a full-screen, keep-awake carousel of marketing categories that advances on a timer, on
 * left and right taps, and on swipes, and steps back through the domain state when it finishes.
 * items holds the category order; each slide rotates it by one at once, and TimerAnimationListener
 * rebinds the icon and text views from it when the transition animation ends. busy is set when a
 * slide starts and cleared after that rebind, and isBusy also refuses slides until the first
 * layout has measured the screen. Each finished transition starts a 3-second timer line and posts
 * onAutoAdvance, and startTimerAnimation cancels that pending post when the user acts.
 */
package com.welrira.ui.activity.marketing;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

import com.welrira.WelriRa.R;

import app.listing.BaseActivity;
import ui.marketing.MarketingAnimationState;
import ui.marketing.MarketingPanelController;
import ui.marketing.MarketingAnimator;
import ui.marketing.MarketingCategory;
import ui.marketing.MarketingTouchHandler;
import android.animation.AnimatorListenerAdapter;
import app.analytics.AbstractAnalyticsLogger;
import app.analytics2.AnalyticsListener;
import app.analytics3.EventTracker;
import app.analytics3.AnalyticsAction;
import app.analytics3.AnalyticsLabel;
import app.analytics3.AnalyticsScreen;
import app.domain.DomainStateManager;
import app.domain.Screen;

import java.util.ArrayList;
import java.util.Collections;

public class MarketingActivity extends BaseActivity implements MarketingAnimationState, MarketingPanelController {
    public static final Interpolator accelerateInterpolator = new AccelerateDecelerateInterpolator();
    public static final Interpolator decelerateInterpolator = new DecelerateInterpolator();
    /**
     * Passed to MarketingAnimator in onCreate, so it hears the end of every animation that
     * animator runs.
     */
    public final TimerAnimationListener animatorListener = new TimerAnimationListener();
    public AnalyticsListener tracker;
    public MarketingAnimator animator;
    public MarketingDescription description;
    public MarketingIcons icons;
    /**
     * Set once, on the first global layout, after screenWidth and touchHandler exist.
     */
    public boolean initialized;
    public float screenWidth;
    public final ArrayList<MarketingCategory> items = new ArrayList<>();
    public boolean busy;
    public final Handler handler3 = new Handler();
    public MarketingTouchHandler touchHandler;

    public static void start(Context context) {
        Intent intent = new Intent(context, MarketingActivity.class);
        context.startActivity(intent);
    }

    @Override
    public Screen getMainScope() {
        return Screen.MARKETING;
    }

    @Override
    public void onDragStarted() {
        this.startTimerAnimation();
    }

    @Override
    public void finish() {
        ((DomainStateManager) this.getModelState()).navigateBack();
        super.finish();
    }

    /**
     * true moves the last item to the front and false moves the first item to the end. For
     * example, [A,B,C,D,E] becomes [E,A,B,C,D] or [B,C,D,E,A]. An empty list throws.
     */
    public final void rotateItems(boolean bl) {
        if (bl) {
            this.items.add(0, this.items.remove(this.items.size() - 1));
        } else {
            this.items.add(this.items.remove(0));
        }
    }

    @Override
    public boolean isBusy() {
        return this.busy || !this.initialized;
    }

    /**
     * Rotation runs opposite to the direction: slide(true) calls rotateItems(false). items is
     * updated at once, but the views keep their old bindings until onAnimationEnd rebinds them.
     */
    public final void slide(boolean left) {
        if (this.isBusy()) {
            return;
        }
        this.busy = true;
        this.startTimerAnimation();
        this.animator.animateTransition(false, left, accelerateInterpolator, 500L);
        this.rotateItems(!left);
    }

    /**
     * Auto-advance acts like a tap on the right clicker.
     */
    public void onAutoAdvance() {
        this.slide(true);
    }

    public final void startTimerAnimation() {
        // Removing the posted onAutoAdvance keeps the timer from sliding during user interaction,
        // then the timer line is animated toward its full dimension over 500 ms.
        this.handler3.removeCallbacksAndMessages(null);
        this.animator.animateContainerWidth(500L, this.getResources().getDimensionPixelSize(R.dimen.marketing_timer_line_width), decelerateInterpolator);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        this.reportEvent(AnalyticsLabel.GO_BACK);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The feature must be requested before setContentView.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.marketing_activity_layout);
        this.description = this.findViewById(R.id.marketing_description);
        this.icons = this.findViewById(R.id.marketing_icons);
        this.animator = new MarketingAnimator(this.animatorListener, this.icons, this.description, this.findViewById(R.id.marketing_timer_line));
        // Enum order is the starting order; both views are bound from this list below.
        Collections.addAll(this.items, MarketingCategory.values());
        this.findViewById(R.id.clicker_left).setOnClickListener(v -> this.slide(false));
        this.findViewById(R.id.clicker_right).setOnClickListener(v -> this.slide(true));
        this.findViewById(R.id.next).setOnClickListener(v -> {
            this.reportEvent(AnalyticsLabel.SKIP);
            this.finish();
        });
        // Only text 1 is visible; it shows items.get(1), the same category that MarketingIcons
        // puts on its enlarged middle icon 2.
        this.description.setTextsMaxAlpha(1);
        this.description.setTextsMinAlpha(0, 2);
        this.description.setTexts(this.items);
        this.icons.setIconResources(this.items);
        // The listener stays registered and fires on every layout, so the initialized check
        // confines setup to the first pass, when main_relayout has a real width.
        this.description.getRootView().getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            if (!initialized) {
                screenWidth = this.findViewById(R.id.main_relayout).getWidth();
                touchHandler = new MarketingTouchHandler(this, this, icons, description, screenWidth);
                ((MarketingScreen) MarketingActivity.this.findViewById(R.id.main_relayout)).setMarketingScreenMotionEventListener(touchHandler);
                // Starts the first countdown: the timer line shrinks to 0 over 3000 ms, the same
                // delay as the posted auto-advance.
                animator.animateContainerWidth(3000L, 0, null);
                handler3.postDelayed(this::onAutoAdvance, 3000L);
                initialized = true;
            }
        });
    }

    @Override
    public void onDestroy() {
        // Cancels running animations and posted callbacks so that no onAutoAdvance runs after the
        // activity is destroyed.
        MarketingAnimator animator = this.animator;
        ValueAnimator timerAnimator = animator.positionAnimator;
        if (timerAnimator != null) {
            timerAnimator.cancel();
        }
        animator.cancelWidthAnimation();
        this.handler3.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        ((AbstractAnalyticsLogger) this.tracker).logMarketingScreen();
    }

    /**
     * Unlike slide, this skips the isBusy check and the timer reset, and rotates items only when
     * fastAnimation is false; busy is still set, and onAnimationEnd clears it.
     */
    public void animateTransition(boolean fastAnimation, boolean left, Interpolator interpolator, long duration) {
        this.busy = true;
        if (!fastAnimation) {
            this.rotateItems(!left);
        }
        this.animator.animateTransition(fastAnimation, left, interpolator, duration);
    }

    /**
     * Builds a new tracker on each call: the screen and action are fixed, and only the label
     * changes.
     */
    public final void reportEvent(AnalyticsLabel label) {
        EventTracker eventTracker = new EventTracker(this.getApplication())
                .trackScreen(AnalyticsScreen.REGISTRATION)
                .trackAction(AnalyticsAction.MARKETING_SCREEN);
        eventTracker.trackLabel(label);
        eventTracker.dispatch();
    }

    public final class TimerAnimationListener extends AnimatorListenerAdapter {
        private TimerAnimationListener() {
        }

        @Override
        public void onAnimationEnd(Animator animator2) {
            // Despite the name, this is true when the ending animator is the timer width animator.
            // Android also calls onAnimationEnd when an animator is cancelled, so this check keeps
            // a restarted or cancelled timer line from triggering a rebind.
            boolean isWidthAnimatorCancelled = MarketingActivity.this.animator.widthAnimator == animator2;

            if (!isWidthAnimatorCancelled) {
                // Restores the resting layout that MarketingIcons.initViews sets up: icon 2 large
                // with short lines, the others small with long lines, and the texts rebound from
                // the rotated items.
                MarketingActivity.this.icons.resetPosition();
                MarketingActivity.this.icons.setIconResources(MarketingActivity.this.items);
                MarketingActivity.this.icons.setIconsMinScale(0, 1, 3, 4);
                MarketingActivity.this.icons.setIconsMaxScale(2);
                MarketingActivity.this.icons.setIconsMaxLinesWidth(0, 1, 3, 4);
                MarketingActivity.this.icons.setIconsMinLinesWidth(2);
                MarketingActivity.this.description.setY(0.0f);
                MarketingActivity.this.description.setTexts(MarketingActivity.this.items);
                MarketingActivity.this.description.setTextsMaxAlpha(1);
                MarketingActivity.this.description.setTextsMinAlpha(0, 2);
                // Starts the next 3-second countdown. busy is cleared last so that no slide can
                // begin while the views are being rebound.
                MarketingActivity.this.animator.animateContainerWidth(3000L, 0, null);
                handler3.postDelayed(MarketingActivity.this::onAutoAdvance, 3000L);
                MarketingActivity.this.busy = false;
            }
        }
    }
}
