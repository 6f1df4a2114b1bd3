/*
 * Shows live trip figures as label and value rows. A DrivingStatsReceiver created in each
 * constructor holds the latest odometer data and location, and onBindView rebuilds the rows from
 * it on every bind. refresh asks the hierarchy to rebind after new data arrives, and
 * onPrepareForRemoval unregisters the receiver from its broadcast manager. Missing odometer data
 * shows as zeros, and the location rows appear only once a location is known.
 */
package com.welrira.ui.components;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrira.WelriRa.R;

import app.injection.LoginType;
import app.geo2.GeoPoint;
import app.model2.LocationInfo;
import app.model2.TripOdometers;
import app.model2.TripStatistics;
import ui.servicetime.AbstractDrivingStatsReceiver;
import ui.servicetime.DrivingStatsReceiver;
import app.util.FormatUtils;
import app.util.GeoMath;

@SuppressLint("InflateParams")
public class DrivingStatsPreference extends Preference
{
    public AbstractDrivingStatsReceiver statsProvider;

    public DrivingStatsPreference(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        createProvider(context);
    }

    public DrivingStatsPreference(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        createProvider(context);
    }

    public final void createProvider(Context context)
    {
       statsProvider=new DrivingStatsReceiver(this, context);
    }

    @Override
    public void onBindView(View view)
    {
        super.onBindView(view);

        LinearLayout preferenceContainer = (LinearLayout) view.findViewById(R.id.preferenceContainer);

        // Rows are recreated on every bind, so the old ones are cleared first to avoid duplicates.
        preferenceContainer.removeAllViews();

        Resources resources = getContext().getResources();
        final String distUnit = resources.getString(R.string.kilometres_short);
        final String speedUnit = resources.getString(R.string.km_per_h_short);

        TripOdometers data = statsProvider.analyzerData;
        if (data == null) {
            data = new TripOdometers(new TripStatistics(0, 0, 0, 0), new TripStatistics(0, 0, 0, 0), 0);
        }
        // Distances are divided by 1000 and shown with two decimals, so 12340 gives 12.34.
        final String totalDistance = String.format("%.02f", data.getTotalDistance() / 1000.0) + " " + distUnit;
        final String currentDistance = String.format("%.02f", data.getUserDistance() / 1000.0) + " " + distUnit;
        // Adding 500 before dividing by 1000 rounds half up: 90499 gives 90 and 90500 gives 91.
        final String tripTime = FormatUtils.formatMmSs((int) ((data.getUserTime() + 500) / 1000));

        final String averageExcludingStopovers = formatSpeed(data.getUserOdometer(), speedUnit);
        final String averageIncludingStopovers = formatSpeed(data.getUserOdometerRaw(), speedUnit);

        final String maxSpeed = formatSpeed(data.getUserMaxSpeed(), speedUnit);

        this.addRow(R.string.on_board_css_whole_distance, totalDistance, preferenceContainer);
        // The user distance row is left out while the email login type is active.
        if (!LoginType.EMAIL.active) {
            this.addRow(R.string.on_board_css_distance, currentDistance, preferenceContainer);
        }
        this.addRow(R.string.on_board_css_time, tripTime, preferenceContainer);
        // A header row with an empty value; the two rows after it get 45 px of left padding so
        // they read as its sub-items.
        this.addRow(R.string.on_board_css_average_speed, "", preferenceContainer);
        this.addRow(R.string.on_board_css_avs_exclude_stopovers, averageExcludingStopovers, preferenceContainer).setPadding(45, 2, 0, 2);
        this.addRow(R.string.on_board_css_avs_include_stopovers, averageIncludingStopovers, preferenceContainer).setPadding(45, 2, 0, 2);
        this.addRow(R.string.on_board_css_max_speed, maxSpeed, preferenceContainer);

        final LocationInfo locationInfo = statsProvider.locationInfo;
        if (locationInfo != null) {
            final Float speed = locationInfo.getSpeedKmh();
            final String currentSpeed = formatSpeed(speed != null ? speed : 0, speedUnit);

            final String direction;
            final Float course = locationInfo.course;
            // The course arrives in degrees. Null means there is no heading, which is shown as the
            // no-data text.
            Float courseRad = course != null ? (float) Math.toRadians(course) : null;
            if (courseRad == null) {
                direction = resources.getString(R.string.no_data);
            } else {
                StringBuilder sb = new StringBuilder();

                final double halfOctant = Math.PI / 8;
                double x = Math.sin(courseRad);
                double y = Math.cos(courseRad);
                // Both thresholds are about 0.383, since cos 67.5° equals sin 22.5°. This splits
                // the circle into eight 45° sectors: N applies within 67.5° of north, and E
                // applies for courses from 22.5° to 157.5°. A course of 45° gives NE, 10° gives N
                // and 80° gives E.
                if (y >= Math.cos(3 * halfOctant)) {
                    sb.append('N');
                } else if (y <= -Math.cos(3 * halfOctant)) {
                    sb.append('S');
                }
                if (x >= Math.sin(halfOctant)) {
                    sb.append('E');
                } else if (x <= -Math.sin(halfOctant)) {
                    sb.append('W');
                }

                direction = sb.toString();
            }
            final GeoPoint current = locationInfo.location;
            final StringBuffer latitudeBuffer = new StringBuffer();
            GeoMath.appendDegrees(latitudeBuffer, current.getLatitude(), 'N', 'S');
            final String latitude = latitudeBuffer.toString();
            final StringBuffer longitudeBuffer = new StringBuffer();
            GeoMath.appendDegrees(longitudeBuffer, current.getLongitude(), 'E', 'W');
            final String longitude = longitudeBuffer.toString();
            this.addRow(R.string.on_board_css_curr_speed, currentSpeed, preferenceContainer);
            this.addRow(R.string.on_board_css_direction, direction, preferenceContainer);
            this.addRow(R.string.lat, latitude, preferenceContainer);
            this.addRow(R.string.lon, longitude, preferenceContainer);
        }
    }

    public final String formatSpeed(float value, String unit) {
        // Rounds half up for non-negative values: 49.5 gives 50 and 49.4 gives 49.
        return (int)(value + 0.5f) + " " + unit;
    }

    @Override
    public void onPrepareForRemoval()
    {
        super.onPrepareForRemoval();
        // Releases the receiver created in the constructor.
        statsProvider.broadcastManager.unregisterReceiver(statsProvider);
    }

    @Override
    public View onCreateView(ViewGroup parent)
    {
        return LayoutInflater.from(getContext()).inflate(R.layout.preference_container, null);
    }

    public final LinearLayout addRow(int labelResId, String value, LinearLayout container)
    {
        // Each row is inflated without a parent, filled and appended. The row is returned so
        // callers can adjust it, as with the indented speed rows.
        LinearLayout row = (LinearLayout) View.inflate(getContext(), R.layout.tools_label_layout, null);
        TextView labelView = (TextView) row.findViewById(R.id.label);
        String label = getContext().getResources().getString(labelResId);
        labelView.setText(label);
        TextView valueView = (TextView) row.findViewById(R.id.value);
        valueView.setText(value);
        container.addView(row);
        return row;
    }

    @SuppressWarnings("unused")
    public static void refresh(DrivingStatsPreference preference)
    {
        // Makes the hierarchy rebind, so the rows are rebuilt from the receiver's latest data.
        preference.notifyHierarchyChanged();
    }

}
