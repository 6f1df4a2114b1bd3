package com.welrira.ui.components;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;

import com.welrira.services.map.RouteRepresentation;

import app.model2.Waypoint;

/**
 * Shows a stored route as the labels of its waypoints in order, e.g. "Home → <Work> → Shop", under
 * its name when it has one.
 */
public class RouteRepresentationView extends AppCompatTextView {

    /**
     * Gives the label shown for one waypoint.
     */
    public interface RouteFormatter {
        CharSequence getRouteLabel(Waypoint waypoint);
    }

    public RouteRepresentationView(Context context) {
        super(context);
    }

    public RouteRepresentationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bindRepresentation(RouteRepresentation route, RouteFormatter formatter) {
        SpannableStringBuilder text = new SpannableStringBuilder();
        for (Waypoint waypoint : route.getDeclaration().routePoints) {
            if (text.length() > 0) {
                text.append(" \u2192 ");
            }
            CharSequence label = formatter.getRouteLabel(waypoint);
            text.append(label != null ? label : "");
        }
        String name = route.getName();
        setText(name != null && !name.isEmpty() ? new SpannableStringBuilder(name).append('\n').append(text) : text);
    }
}
