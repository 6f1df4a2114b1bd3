/*
 * Shows the map overlay speedometer: a current speed text and a speed limit icon, whose container
 * switches to a speeding background. onCreateView inflates the overlay binding, sets the view
 * model as its callback, and observes speedLimit and currentSpeed. Speed changes go through
 * SpeedValueObserver, which posts a SpeedTextUpdater to the fragment's handler. The icon provider
 * gets its drawable factory in onContextServiceChanged.
 */
package app.map.mvvm;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableFloat;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrira.WelriRa.R;
import com.welrira.services.context.ContextService;

import app.databinding.OverlayFrameBinding;
import app.gps.SpeedLimitInfo;
import app.map.di.SpeedLimitIconProvider;
import app.util.FormatUtils;
import app.util.ViewUtils;
import app.workflow.ReattachableFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class SpeedometerFragment extends ReattachableFragment {

    /**
     * Handler bound to the looper of the thread that builds the fragment. Speed text writes are
     * posted here instead of running inside the observer callback.
     */
    public final Handler handler = new Handler();
    public MapOverlayViewModel viewModel;

    /**
     * Declared as the contract interface, but every use below casts it to
     * app.map.di.SpeedLimitIconProvider, so it must hold that implementation.
     */
    public app.map.speed.contract.SpeedLimitIconProvider mapSpeedLimitIconProvider;

    @Override public void onAttach(Context context) {
        // viewModel must be set before attach, and its listener and host must be a
        // MapActivityController and an EventChannel, or these casts throw.
        super.onAttach(context);
        ((EventChannel) ((MapActivityController) viewModel.mapSystemActionListener).host).send(MapEventNone.INSTANCE);
    }

    @Override public boolean shouldReattachOnConfigChange() {
        return true;
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        OverlayFrameBinding binding = DataBindingUtil.inflate(inflater, R.layout.map_overlay_fragment_layout, container, false);
        binding.setOverlayCallback(this.viewModel);
        // Redraws only when a limit value is present and the fragment still has a context. A null
        // limit leaves the indicator as it was.
        ViewUtils.observe(viewModel.speedLimit, (observedValue) -> {
            SpeedLimitInfo newLimit = observedValue.get();
            if (newLimit != null && hasContext()) {
                updateSpeedLimitIndicator(newLimit, binding.getRoot());
            }
            return Unit.INSTANCE;
        });
        ViewUtils.observe(viewModel.currentSpeed, new SpeedValueObserver(this, binding));

        // Draws the indicator once at creation so it is not blank before the first change. A null
        // limit falls back to the default.
        SpeedLimitInfo speedLimit = viewModel.speedLimit.get();
        if (speedLimit == null) speedLimit = SpeedLimitInfo.Companion.getDefault();
        updateSpeedLimitIndicator(speedLimit, binding.getRoot());
        View root_view = binding.getRoot();

        final TextView speedView = root_view.findViewById(R.id.current_speed);
        if (speedView != null) {
            // Starts the text at 0 using the same formatting arguments as formatSpeedString, so
            // the display reads zero until the first speed arrives.
            speedView.setText(FormatUtils.formatSpeed(0, this.getResources(), true, 0.5F));
        }

        return root_view;
    }

    @Override public void onContextServiceChanged(boolean onCreate, ContextService contextService, boolean isServiceNew) {
        // A null service fails the Kotlin parameter check and throws before the icon provider is
        // touched.
        if (contextService == null) { Intrinsics.checkParameterIsNotNull(contextService, "contextService"); throw null; }
        ((SpeedLimitIconProvider) mapSpeedLimitIconProvider).drawableProvider = contextService.getDrawableFactory();
    }

    /**
     * Needs a non-null speedLimit, because its fields are read, and a current_speed_container in
     * the layout. Only the icon view may be missing.
     */
    public final void updateSpeedLimitIndicator(final SpeedLimitInfo speedLimit, View root_view) {
        final ImageView speedLimitView = root_view.findViewById(R.id.speed_limit_icon);
        if(speedLimitView != null) {
            speedLimitView.setImageDrawable(((SpeedLimitIconProvider) mapSpeedLimitIconProvider).getSpeedLimitIcon(speedLimit));
        }
        // The speeding background needs all three conditions: limit reached, a real speed, and a
        // speed above 5. For example, limitReached with speed 4.0 or NaN keeps the normal
        // background.
        root_view.findViewById(R.id.current_speed_container)
                .setBackgroundResource(speedLimit.limitReached && !Float.isNaN(speedLimit.getSpeed()) && speedLimit.getSpeed() > 5.0F
                        ? R.drawable.map_speedometer_speeding_background
                        : R.drawable.map_speedometer_background);
    }

    /**
     * Shared formatter, so the initial zero and later speeds use identical arguments.
     */
    public static final SpannableString formatSpeedString(SpeedometerFragment fragment, int speed) {
        return FormatUtils.formatSpeed(speed, fragment.getResources(), true, 0.5F);
    }

    // Moves each current speed change onto the handler's thread to refresh the speed text.
    public static final class SpeedValueObserver implements Function1<ObservableFloat, Unit> {
        public final SpeedometerFragment fragment;
        public final OverlayFrameBinding binding;

        public SpeedValueObserver(SpeedometerFragment fragment, OverlayFrameBinding binding) {
            this.fragment = fragment;
            this.binding = binding;
        }

        @Override
        public Unit invoke(ObservableFloat it) {
            // Defers the text write until the handler runs, where SpeedTextUpdater checks the
            // context again.
            fragment.handler.post(new SpeedTextUpdater(this, it));
            return Unit.INSTANCE;
        }
    }
}
