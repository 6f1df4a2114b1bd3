/*
 * Turns trip settings into a multi-line summary for display. Each instance reads either a
 * MultiRouteSettings or a RouteRequest, chosen by its constructor. buildText appends a
 * planned-time line, then lines for car route options or for public transport preferences. The
 * static describeSettings and describeRoute put the route type name, when one is found, on the
 * first line and trim the result.
 */
package app.tripplanner;

import android.content.Context;
import android.content.res.Resources;
import android.text.format.DateFormat;
import android.text.format.DateUtils;

import com.welrira.WelriRa.R;
import com.welrira.ui.workflow.util.MultiRouteSettings;

import app.model2.Model;
import app.model2.RouteOptions;
import app.model2.RouteRequest;
import app.model2.RouteType;
import app.model2.RouteTypeList;
import app.model2.TripPreferences;
import app.util.FormatUtils;

import java.util.Date;

public class RouteSummaryText {

    public static final String NEWLINE = System.getProperty("line.separator");

    public final Context context;
    public final Resources resources;
    public final RouteTypeList routeTypes;
    public final RouteRequest route;
    public final MultiRouteSettings settings;

    /**
     * Settings-based form; route stays null, and that is what makes buildText read from settings.
     */
    public RouteSummaryText(Context context, RouteTypeList routeTypes, MultiRouteSettings settings) {
        this.context = context;
        this.resources = context.getResources();
        this.routeTypes = routeTypes;
        this.settings = settings;
        this.route = null;
    }

    /**
     * Route-based form; settings stays null, so buildText reads options and start date from the
     * route.
     */
    public RouteSummaryText(Context context, RouteRequest route, RouteTypeList routeTypes) {
        this.context = context;
        this.resources = context.getResources();
        this.routeTypes = routeTypes;
        this.route = route;
        this.settings = null;
    }

    /**
     * Maps a public transport mode code to its string resource: 0 optimal, 1 hurry, 2 convenient.
     * Any other code yields -1, which buildText treats as no line.
     */
    public static int getPublicModeText(int mode) {
        switch (mode) {
            case 0:
                return R.string.planner_public_mode_optimal;
            case 1:
                return R.string.planner_public_mode_hurry;
            case 2:
                return R.string.planner_public_mode_convenient;
            default:
                return -1;
        }
    }

    public final String buildText() {
        StringBuilder tripInfo = new StringBuilder();
        Date plannedTime;
        boolean isArrival;
        Model options;
        // With settings, the options come from the mode of the trip type found in routeTypes, and
        // the time is the departure time.
        if (route == null) {
            options = settings.getOptionsForMode(settings.getType(routeTypes));
            plannedTime = settings.departureTime;
        } else {
            options = route.routeSettings;
            plannedTime = route.startDate;
        }
        // A null arrival flag counts as false.
        isArrival = (options instanceof TripPreferences) && ((TripPreferences) options).arrival != null && ((TripPreferences) options).arrival;
        // A time line is written for any arrival trip, but for a departure only when its time is
        // in the future. A missing arrival time falls back to now.
        if (isArrival || (plannedTime != null && plannedTime.getTime() > System.currentTimeMillis())) {
            if (plannedTime == null) {
                plannedTime = new Date();
            }
            tripInfo.append(resources.getString(isArrival
                    ? R.string.planner_planed_arrival : R.string.planner_planed_departure));
            tripInfo.append(' ');
            // Times on another day get the locale date and a comma before the locale time; today's
            // times show the time alone.
            if (!DateUtils.isToday(plannedTime.getTime())) {
                tripInfo.append(DateFormat.getDateFormat(context).format(plannedTime));
                tripInfo.append(", ");
            }
            tripInfo.append(DateFormat.getTimeFormat(context).format(plannedTime));
            tripInfo.append(NEWLINE);
        }
        if (options instanceof RouteOptions) {
            // toll means avoid toll roads, so a false flag gives the "uses toll roads" line.
            boolean usesToll = !((RouteOptions) options).toll;
            tripInfo.append(resources.getString(usesToll
                    ? R.string.planner_uses_toll_roads
                    : R.string.planner_avoid_toll_roads))
                    .append(' ')
                    .append(NEWLINE);
        } else if (options instanceof TripPreferences) {
            // Changes and buses share one line. With both set it is the avoid-changes text, a
            // space, the "and avoid buses" text, then one newline; either alone gives its own text
            // and a newline.
            boolean avoidChanges = ((TripPreferences) options).avoidChanges;
            if (avoidChanges) {
                tripInfo.append(resources.getString(R.string.planner_avoid_changes));
            }
            if (((TripPreferences) options).avoidBuses) {
                if (avoidChanges) {
                    tripInfo.append(' ').append(resources.getString(R.string.planner_and_avoid_buses));
                } else {
                    tripInfo.append(resources.getString(R.string.planner_avoid_buses));
                }
                tripInfo.append(NEWLINE);
            } else if (avoidChanges) {
                tripInfo.append(NEWLINE);
            }
            final String avoidLines = ((TripPreferences) options).avoidLines;
            // Line lists that are blank are skipped, so only lists with content get a labelled
            // line.
            if (FormatUtils.isNotBlank((CharSequence) avoidLines)) {
                tripInfo.append(resources.getString(R.string.planner_avoid_lines)).append(' ').append(avoidLines).append(NEWLINE);
            }
            final String preferLines = ((TripPreferences) options).preferLines;
            if (FormatUtils.isNotBlank((CharSequence) preferLines)) {
                tripInfo.append(resources.getString(R.string.planner_prefer_lines)).append(' ').append(preferLines).append(NEWLINE);
            }
            Integer mode = ((TripPreferences) options).mode;
            // A null mode, or a code outside 0 to 2, writes no mode line.
            if (mode != null) {
                int type = getPublicModeText(mode);
                if (type != -1) {
                    tripInfo.append(resources.getString(R.string.planner_public_mode)).append(' ').
                            append(resources.getString(type)).append(NEWLINE);
                }
            }
        }

        return tripInfo.toString();
    }

    public static String describeSettings(Context context, MultiRouteSettings settings, RouteTypeList routes) {
        RouteType routeType = routes.findById(settings.tripType);
        String routeSettingsText = new RouteSummaryText(context, routes, settings).buildText();
        // The type name goes first when found. trim drops the trailing newline left by the last
        // summary line, so a type with no options gives just its name.
        String result = routeType != null ? routeType.name + NEWLINE + routeSettingsText : routeSettingsText;
        return result.trim();
    }

    public static String describeRoute(Context context, RouteRequest route, RouteTypeList routeTypes) {
        String routeSettingsText = new RouteSummaryText(context, route, routeTypes).buildText();
        // Unlike describeSettings, the type id is resolved from the route itself rather than read
        // from a settings field.
        int routeTypeId = route.resolveTypeId();
        RouteType type = routeTypes.findById(routeTypeId);
        String result = type != null ? type.name + NEWLINE + routeSettingsText : routeSettingsText;
        return result.trim();
    }
}
