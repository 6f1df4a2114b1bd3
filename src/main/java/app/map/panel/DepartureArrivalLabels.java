/*
 * Builds two display strings for a waypoint, one for departure and one for arrival. Each string is
 * the resource label with its first letter capitalised, then a colon and either the formatted time
 * or the placeholder pattern when that time is null. The constructor reads both format strings
 * once and passes them to formatTimeLabel for each label.
 */
package app.map.panel;

import android.content.res.Resources;

import com.welrira.WelriRa.R;

import app.model2.Waypoint;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DepartureArrivalLabels {

  public final String departureLabel;
  public final String arrivalLabel;
  /**
   * True when either time is set; both labels are still built when it is false, and then both show
   * the placeholder.
   */
  public final boolean hasTimes;

  public DepartureArrivalLabels(Resources resources, Waypoint waypoint) {
    String timeSkeletonFormat = resources.getString(R.string.time_skeleton_format);
    SimpleDateFormat timeFormatter = new SimpleDateFormat(resources.getString(R.string.time_format),
        Locale.getDefault());
    Date departureTime = waypoint.departureTime;
    Date arrivalTime = waypoint.arrivalTime;
    hasTimes = departureTime != null || arrivalTime != null;
    departureLabel = formatTimeLabel(resources, R.string.departure, timeFormatter, departureTime,
        timeSkeletonFormat);
    arrivalLabel = formatTimeLabel(resources, R.string.arrival, timeFormatter, arrivalTime,
        timeSkeletonFormat);
  }

  public final String formatTimeLabel(Resources resources, int stringResourceId,
                                      SimpleDateFormat timeFormatter, Date time,
                                      String timeSkeletonFormat) {
    StringBuilder builder;
    String initialQueryString = resources.getString(stringResourceId);
    // A null time falls back to the raw skeleton string, so the label always has a value part
    // after the colon.
    String formattedTime = time != null ? timeFormatter.format(time) : timeSkeletonFormat;
    // The resource label must be non-empty, since charAt(0) is read; for example "departure" and a
    // formatted "14:05" give "Departure: 14:05".
    builder = new StringBuilder().append(Character.toUpperCase(initialQueryString.charAt(0)))
        .append(initialQueryString.substring(1))
        .append(": ")
        .append(formattedTime);
    return builder.toString();
  }
}
