/*
 * Handles a route-point response on the debug screen. It turns the point into a landmark wrapped
 * in a FavoriteLocation, hands that to the context service when one exists, and shows a dialog
 * summarising the point's name and attributes. The dialog's action starts a route intent to that
 * location flagged with "extra.exported".
 */
package app.settings.menu.debug;

import android.content.Context;

import com.welrira.ui.activity.menus.settings.SettingsDebugActivity;

import app.json.OrderedMap;
import app.listing.ContextTaskCallback;
import app.model2.FavoriteLocation;
import app.request.CancelableTask;
import app.request.TokenRequest;
import app.util.BundleFactory;
import app.util.RouteLandmarkKt;
import game.response.messages.RoutePointResponse;

public class ShowRouteInfoHandler extends ContextTaskCallback {
    public final SettingsDebugActivity activity;

    public ShowRouteInfoHandler(SettingsDebugActivity settingsDebugActivity, Context context) {
        super(context);
        this.activity = settingsDebugActivity;
    }

    @Override
    public void onResult(CancelableTask cancelableTask, Object object) {
        TokenRequest tokenRequest = (TokenRequest)cancelableTask;
        RoutePointResponse routePoint = (RoutePointResponse)object;
        // FavoriteLocation gets null as its first argument and the converted landmark as its
        // second.
        FavoriteLocation favoriteLocation = new FavoriteLocation(null, RouteLandmarkKt.toLandmark(routePoint));
        // With no context service the configure step is skipped, but the dialog is still shown.
        if (this.activity.getContextService() != null) {
            this.activity.getContextService().onConfigure(favoriteLocation);
        }
        // For name "Park" with attributes a=1 and b=2, the finished text is "(Park, [a=1,b=2])";
        // with no attributes it is "(Park, [])".
        StringBuilder builder = BundleFactory.builder("(").append(routePoint.name).append(", ");
        OrderedMap attributes = routePoint.attributes;
        // Attributes are listed as "[key=value,key=value]"
        StringBuilder attributesBuilder = new StringBuilder("[");
        // The first entry gets no leading comma, so commas appear only between entries.
        boolean first = true;
        for (OrderedMap.Entry entry : attributes.entries) {
            if (first) {
                first = false;
            } else {
                attributesBuilder.append(",");
            }
            // Values are rendered with asString() and keys with string concatenation.
            attributesBuilder.append(entry.key + "=" + entry.value.asString());
        }
        // The lambda runs only when the dialog action fires. The same favoriteLocation is passed
        // as both arguments of createRouteIntent, and the lambda captures it because it is
        // effectively final.
        SettingsDebugActivity.showMessageDialogFor(
                this.activity,
                builder.append(attributesBuilder.append("]").toString()).append(")").toString(),
                () -> ShowRouteInfoHandler.this.startActivity(ShowRouteInfoHandler.this.activity.intentFactory.createRouteIntent(favoriteLocation, favoriteLocation).putExtra("extra.exported", true)));
    }
}
