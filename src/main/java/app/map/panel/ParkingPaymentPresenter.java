/*
 * Owns three stacked bars (info, warning and ascent), the panels inside them and the slide
 * animations between them, and is driven by ParkingPaymentBinder. createBinder finds the views,
 * resets them to show only the info bar, and clears the flags. showBar slides one bar in and
 * another out while pushing the parking payment view down by the height difference. hideRunnable
 * reverses that and brings the info bar back; it re-posts itself every second until it can run,
 * and cancelHide, removeHideCallbacks and dismiss remove it again.
 */
package app.map.panel;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import com.welrira.WelriRa.R;
import com.welrira.view.RDS;

import app.core.service.ServiceFacade;
import app.graphics.DrawableFactory;
import app.model2.Warning;
import app.ui2.ShortcutListener;
import app.ui3.AnimationHelper;

public class ParkingPaymentPresenter extends ViewHolderBase<NavigationState> {

    /**
     * Bound to the looper of the thread that creates the presenter, so hideRunnable runs on that
     * thread.
     */
    public final Handler handler11 = new Handler(Looper.myLooper());
    public final ShortcutListener settingsSource;
    public final ServiceFacade trackerSource;
    public final DrawableFactory host;

    public View infoBar;
    public View ascBar;
    public View belvaNor;
    public RDS nickRds;

    public boolean infoShown;
    public boolean warningShown;
    /**
     * True while hideRunnable has been queued by the binder and not yet removed.
     */
    public boolean hideScheduled;

    public Context context;
    public AnimationHelper animator;
    public View containerView;

    public final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            // Hides only when a warning or info bar is up and no animation is running; in every
            // other case it re-posts itself one second later.
            if ((warningShown || infoShown) && !animator.isAnimating()) {
                warningShown = false;
                infoShown = false;
                hideScheduled = false;

                if (containerView != null) {
                    final View paymentView = containerView.findViewById(R.id.parking_payment);
                    // The offset is the warning bar height minus the info bar height; for example
                    // 120 minus 80 gives 40 px, which the container slides back to 0.
                    final int height = belvaNor.getHeight() - infoBar.getHeight();
                    containerView.clearAnimation();
                    ((RelativeLayout.LayoutParams) paymentView.getLayoutParams()).topMargin = 0;
                    paymentView.setLayoutParams(paymentView.getLayoutParams());
                    containerView.startAnimation(animator.slideAnimation(containerView, (float) height, 0, null));
                }
                belvaNor.startAnimation(animator.loadAnimation(belvaNor, R.anim.slide_out_up, View.INVISIBLE, null));
                ascBar.startAnimation(animator.loadAnimation(ascBar, R.anim.slide_out_up, View.INVISIBLE, null));
                infoBar.setVisibility(View.VISIBLE);
                infoBar.startAnimation(animator.playAnimation(infoBar, R.anim.slide_in_down));

            } else
                handler11.postDelayed(hideRunnable, 1000);
        }
    };

    public ParkingPaymentPresenter(Handler handler, PresenterListener listener, NavigationState state, int mask,
                                   DrawableFactory host, ShortcutListener settingsSource, ServiceFacade trackerSource) {
        super(handler, listener, state, mask);
        this.settingsSource = settingsSource;
        this.trackerSource = trackerSource;
        this.host = host;
    }

    @Override
    public Subscription createBinder(View view) {

        context = view.getContext();
        animator = new AnimationHelper(context, 500);

        containerView = view.findViewById(R.id.parking_payment_container);

        infoBar = view.findViewById(R.id.info_bar);
        belvaNor = view.findViewById(R.id.warning_bar);
        ascBar = view.findViewById(R.id.asc_bar);
        // Without the warning bar, this panel is absent from the layout and nothing is bound.
        if (belvaNor == null) {
            return new EmptySubscription();
        }

        animator.setIdle(infoBar);
        animator.setIdle(belvaNor);
        if (containerView != null)
          animator.setIdle(containerView);

        //warningPanel
        WarningPanel warningPanel = new WarningPanel(context, belvaNor, settingsSource, host, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the warning panel suspends the distance alert state.
                state.infoState.suspend();
            }
        }, trackerSource);

        //ascentPanel
        AscentPanel ascentPanel = new AscentPanel(context, ascBar, settingsSource, host, trackerSource);

        nickRds = (RDS) belvaNor.findViewById(R.id.warning_nick_rds);
        nickRds.setVisibilityParent(belvaNor);
        animator.stopAll();

        infoBar.setVisibility(View.VISIBLE);
        belvaNor.setVisibility(View.INVISIBLE);
        ascBar.setVisibility(View.INVISIBLE);

        // Drops any hide left pending from an earlier binding before the flags are reset.
        removeHideCallbacks();
        infoShown = false;
        warningShown = false;

        return new ParkingPaymentBinder(this, warningPanel, ascentPanel);
    }

    /**
     * Uses -1 as the gate id when the route, its attributes or lastGateId is missing; for example,
     * lastGateId 7 with alert id 7 returns false, and alert id 8 returns true.
     */
    public final boolean isNewRoute(Warning actual, TripProgress state) {
        long actualGateId;
        if (state.route != null &&
                state.route.scAttributes != null &&
                state.route.scAttributes.lastGateId != null) {
            actualGateId = state.route.scAttributes.lastGateId;
        } else {
            actualGateId = -1;
        }
        return actual.id != actualGateId;
    }

    public void cancelHide() {
        if (hideScheduled) {
            hideScheduled = false;
            handler11.removeCallbacks(hideRunnable);
        }
    }

    public final void removeHideCallbacks() {
        handler11.removeCallbacks(hideRunnable);
        hideScheduled = false;
    }

    @Override
    public void dismiss() {
        handler11.removeCallbacks(hideRunnable);
        hideScheduled = false;
    }

    /**
     * bar1 is shown and bar2 is hidden; the container's slide ends by setting the payment view's
     * top margin to the same offset.
     */
    public void showBar(final View bar1, View bar2) {

        if (containerView != null) {
            final View paymentView = containerView.findViewById(R.id.parking_payment);
            final int height = belvaNor.getHeight() - infoBar.getHeight();

            containerView.startAnimation(animator.slideAnimation(containerView, 0, height, new Runnable() {
                @Override
                public void run() {
                    ((RelativeLayout.LayoutParams) paymentView.getLayoutParams()).topMargin = height;
                    paymentView.setLayoutParams(paymentView.getLayoutParams());
                }
            }));
        }

        bar1.setVisibility(View.VISIBLE);
        // With a null bar2, bar1 is only made visible, without any animation.
        if (bar2 != null) {
            Animation animation = AnimationUtils.loadAnimation(animator.context, R.anim.slide_in_down);
            // The same animation object is handed to the helper before it starts on bar1.
            animator.startAnimation(bar1, animation, null, null);
            bar1.startAnimation(animation);
            bar2.startAnimation(animator.loadAnimationWithVisibility(bar2, R.anim.slide_out_up, View.INVISIBLE));
        }
    }
}
