/*
 * Updates the travel time and distance texts in the place-details header whenever the observed
 * route-result field changes. A missing or empty result shows the progress bar, a restricted
 * result shows a fixed marker, and any other result is formatted with FormatUtils using the root
 * view's resources. PlaceDetailsPanelScreen registers it on the view model's travelInfo field, and
 * the panel's loading observer also hides the same progress bar once loading ends.
 */
package com.welrira.ui.activity.place_details;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.welrira.WelriRa.R;
import app.core.service.RouteCache;
import app.util.FormatUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.databinding.ObservableField;

public final class PlaceDetailsTravelDataCallback extends Lambda implements Function1 {
    /**
     * Header layout searched on every call; the views are not cached between updates.
     */
    public final View rootView;

    public PlaceDetailsTravelDataCallback(View view) {
        super(1);
        this.rootView = view;
    }

    @Override
    public Object invoke(Object obj) {
        // Casts the generic argument and delegates to the typed overload, so a value that is not
        // an ObservableField throws ClassCastException.
        invoke((ObservableField) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(ObservableField observableValue) {
        Intrinsics.checkParameterIsNotNull(observableValue, "it");
        ProgressBar progressBar = (ProgressBar) this.rootView.findViewById(R.id.travel_data_progress);
        TextView textView = (TextView) this.rootView.findViewById(R.id.travel_time);
        TextView textView2 = (TextView) this.rootView.findViewById(R.id.travel_dst);
        RouteCache.RouteResult routeResult = (RouteCache.RouteResult) observableValue.get();
        // Null and EMPTY_RESULT both count as still loading. The texts are made INVISIBLE
        // rather than GONE, so they keep their space.
        if (routeResult == null || Intrinsics.areEqual(routeResult, RouteCache.EMPTY_RESULT)) {
            Intrinsics.checkExpressionValueIsNotNull(progressBar, "travelDataProgress");
            progressBar.setVisibility(View.VISIBLE);
            Intrinsics.checkExpressionValueIsNotNull(textView2, "travelDstTv");
            textView2.setVisibility(View.INVISIBLE);
            Intrinsics.checkExpressionValueIsNotNull(textView, "travelTimeTv");
            textView.setVisibility(View.INVISIBLE);
            return;
        }
        Intrinsics.checkExpressionValueIsNotNull(progressBar, "travelDataProgress");
        // The progress bar becomes INVISIBLE rather than GONE, matching the texts in the loading
        // branch, so the header keeps the same layout in both states.
        progressBar.setVisibility(View.INVISIBLE);
        Intrinsics.checkExpressionValueIsNotNull(textView2, "travelDstTv");
        textView2.setVisibility(View.VISIBLE);
        Intrinsics.checkExpressionValueIsNotNull(textView, "travelTimeTv");
        textView.setVisibility(View.VISIBLE);
        // On a restricted result the time shows "(T)", and the distance text is cleared, so it does not keep
        // whatever it held before.
        if (routeResult.isRestricted()) {
            textView.setText("(T)");
            textView2.setText("");
            return;
        }
        textView.setText(FormatUtils.formatDuration(routeResult.getTravelTime(), this.rootView.getResources()));
        // A null length is formatted as a distance of 0.0f, so the distance text is never left
        // blank for an unrestricted result.
        Float distance = routeResult.getLength();
        textView2.setText(FormatUtils.formatDistanceShort(distance != null ? distance.floatValue() : 0.0f, this.rootView.getResources()));
    }
}
