/*
 * Drives the map context menu for a location on the map. createBinder finds the menu views under
 * the bound root and wires the action buttons to onClick. It returns a binder that shows, titles
 * and places the menu on each MapLocationModel update. Placement projects the model's point
 * through the camera of the MapOverlay held as navigationState, and reposition keeps the menu
 * inside its parent after each layout change. onClick maps the four action buttons to
 * PoiActionListener actions and calls flushPending on the model when the handler returns true.
 */
package app.map.panel;

import android.content.res.Resources;
import android.graphics.Point;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.core.service.ProviderStateManager;
import app.core.service.ServiceFacade;
import app.data.RoutePlanner;
import app.form.poi.PoiReportForm;
import app.geo2.Coordinate;
import app.geo2.GeoPoint;
import app.graphics.DrawableFactory;
import app.map.overlay.MapItem;
import app.map.render.MapOverlay;
import app.map.render.MapPresenterMarker;
import app.render.DrawableEntry;
import app.render.MapCamera;
import app.planner.listener.PoiActionListener;
import app.ui2.ShortcutListener;

import com.welrira.WelriRa.R;
import com.welrira.view.WarningConfirmationPanel;

import java.text.DecimalFormat;

public class WaypointContextMenu extends ViewHolderBase<MapLocationModel> implements View.OnClickListener {

    public final PoiActionListener actionHandler;
    public final DrawableFactory context;
    public final RouteNameFormatter panelBuilder;
    public final Resources resources;
    public final RoutePlanner preferences;
    public final ServiceFacade tripSource;
    /**
     * The pattern 0.0000## prints four to six decimals, e.g. 52.2 prints as 52.2000 and 21.0122456
     * prints as 21.012246.
     */
    public final DecimalFormat coordinateFormat;
    public final ShortcutListener waypointStore;
    public final MapPresenterMarker navigationState;

    public WaypointContextMenu(Handler handler, PresenterListener presenterListener,
                               MapLocationModel locationModel, int viewId,
                               DrawableFactory context,
                               PoiActionListener actionHandler,
                               Resources resources,
                               ProviderStateManager stateManager,
                               RoutePlanner preferences,
                               ShortcutListener waypointStore,
                               ServiceFacade tripSource,
                               MapPresenterMarker navigationState) {
        super(handler, presenterListener, locationModel, viewId);
        this.context = context;
        this.actionHandler = actionHandler;
        this.resources = resources;
        this.preferences = preferences;
        this.coordinateFormat = new DecimalFormat("0.0000##");
        // Built once from the state manager's tree and the planner; it supplies the header name
        // and subtitle for an item.
        this.panelBuilder = new RouteNameFormatter(resources, stateManager.tree, preferences);
        this.waypointStore = waypointStore;
        this.tripSource = tripSource;
        this.navigationState = navigationState;
    }

    /**
     * Static accessor that the local binder classes use to reach navigationState.
     */
    public static MapPresenterMarker getNavigationState(WaypointContextMenu menu) {
        return menu.navigationState;
    }

    @Override
    public Subscription createBinder(View root) {
        final View menuView = root.findViewById(R.id.context_menu);
        if (menuView == null) {
            return new EmptySubscription();
        }

        // Read once per binding and decides whether action3 (ADD_POI) is wired or hidden, so a
        // provider change only takes effect on the next createBinder.
        final boolean premium = PoiReportForm.usesPremiumProvider();

        final ImageView icon = (ImageView) menuView.findViewById(com.facebook.R.id.icon);
        final TextView headerLine1 = (TextView) menuView.findViewById(R.id.menu_header_line1);
        final TextView headerLine2 = (TextView) menuView.findViewById(R.id.menu_header_line2);
        final TextView action = (TextView) menuView.findViewById(R.id.menu_action);
        final View action2 = menuView.findViewById(R.id.menu_action2);
        final View action3 = menuView.findViewById(R.id.menu_action3);
        final View action4 = menuView.findViewById(R.id.menu_action4);
        final View marker = menuView.findViewById(R.id.marker);

        // Shared base for the binders. It keeps the last screen offset and applies it again
        // whenever menuView's layout changes, so the menu still lands beside the point after new
        // header text changes its size.
        abstract class MenuBinder extends Subscription implements View.OnLayoutChangeListener {
            public int offsetX;
            public int offsetY;

            /**
             * Registers itself on construction, so each binder created adds one more layout
             * listener to menuView.
             */
            public MenuBinder() {
                menuView.addOnLayoutChangeListener(this);
            }

            public final boolean isSamePoint(Coordinate point, MapLocationModel model) {
                return GeoPoint.fromCoordinate(point).equals(GeoPoint.fromCoordinate(model.getPoint()));
            }

            @Override
            public void onLayoutChange(final View v, final int left, final int top, final int right,
                                       final int bottom, final int oldLeft, final int oldTop, final int oldRight, final int oldBottom) {
                // Placement runs again on every layout change, because the flip decisions depend
                // on the menu's measured width and height.
                reposition();
            }

            // Places the menu at (offsetX, offsetY) and flips it to the other side of the marker
            // on each axis where it would not fit inside its parent.
            public void reposition() {
                // Assumes menuView is attached to a parent; the offsets and setX/setY values are
                // in that parent's coordinates.
                final ViewGroup parent = (ViewGroup) menuView.getParent();
                final int width = menuView.getWidth();
                // E.g. with a parent 1000 wide, a menu 300 wide and offsetX 800, 1100 > 1000, so
                // the menu moves to x 500 and the marker to its right edge, minus half the
                // marker's width. With offsetX 400 the menu sits at 400 with the marker on its
                // left edge.
                final boolean flipX = offsetX + width > parent.getWidth();
                marker.setX((flipX ? width : 0) - marker.getWidth() / 2.0F);
                menuView.setX(offsetX - (flipX ? width : 0));
                final int height = menuView.getHeight();
                final boolean flipY = offsetY + height > parent.getHeight();
                marker.setY((flipY ? height : 0) - marker.getHeight() / 2.0F);
                menuView.setY(offsetY - (flipY ? height : 0));
            }

            /**
             * Fallback header: the coordinates icon, with latitude on the first line and longitude
             * on the second, both formatted through coordinateFormat.
             */
            public final void showCoordinates(Coordinate point) {
                icon.setImageResource(R.drawable.coordinates);
                headerLine1.setText(coordinateFormat.format(point.getLatitude()));
                headerLine2.setText(coordinateFormat.format(point.getLongitude()));
            }
        }

        // Shows the menu at the model's point while the model is visible, titled with the tapped
        // item's names, or with the point's coordinates when no item was tapped.
        class SimpleBinder extends MenuBinder {
            @Override
            public void update(MapLocationModel model) {
                // A hidden model hides the menu and returns before the camera is touched, leaving
                // the offsets as they were.
                if (!model.visible) {
                    menuView.setVisibility(View.GONE);
                    return;
                }
                final Coordinate point = model.getPoint();
                // A null source, or an entry without an item, falls back to the coordinate header.
                final MapItem item = model.source != null ? ((DrawableEntry) model.source).item : null;
                if (item != null) {
                    // Clears any coordinates icon left from an earlier update, since item headers
                    // set no icon of their own.
                    icon.setImageDrawable(null);
                    headerLine1.setText(panelBuilder.getDisplayName(item));
                    headerLine2.setText(panelBuilder.getSubtitle(item));
                } else {
                    showCoordinates(point);
                }
                final MapCamera camera = ((MapOverlay) getNavigationState(WaypointContextMenu.this)).camera;
                // Without a viewport the point is not projected and the previous offsets are
                // reused; these are 0, 0 for a new binder.
                if (camera.viewport != null) {
                    final Point screen = camera.projectPoint(point);
                    offsetX = screen.x;
                    offsetY = screen.y;
                }
                // reposition runs now with the current size, and again through onLayoutChange if
                // the new header text changes the layout.
                menuView.setVisibility(View.VISIBLE);
                reposition();
            }
        }

        // The menu starts hidden until the first visible update.
        menuView.setVisibility(View.GONE);

        // All action buttons go to this object's onClick, which tells them apart by view id.
        action.setOnClickListener(this);
        action2.setOnClickListener(this);
        // Without the premium provider the ADD_POI button is hidden and gets no listener.
        if (premium) {
            action3.setOnClickListener(this);
        } else {
            action3.setVisibility(View.GONE);
        }
        action4.setOnClickListener(this);

        // Layouts without the trip info area get a plain SimpleBinder; the others get a
        // TripBinder, which also hides the trip views.
        final View tripInfoArea = root.findViewById(R.id.trip_map_waypoint_info_layout);
        if (tripInfoArea == null) {
            return new SimpleBinder();
        }
        final TextView arrivalText = (TextView) tripInfoArea.findViewById(R.id.arrival);
        final TextView departureText = (TextView) tripInfoArea.findViewById(R.id.departure);
        final View warningContainer = root.findViewById(R.id.map_menu_warning_container);
        // The warning container is optional; without it, warnInfo and warningPanel are null.
        final boolean ready = warningContainer != null;
        final View warnInfo = ready ? warningContainer.findViewById(R.id.warn_info) : null;
        final WarningConfirmationPanel warningPanel = ready ? (WarningConfirmationPanel) root.findViewById(R.id.warning_confirmation_panel) : null;

        // The trip info and warning views start hidden along with the menu.
        tripInfoArea.setVisibility(View.GONE);
        if (ready) {
            warningContainer.setVisibility(View.GONE);
        }

        // The trip layout's menu; its trip info and warning views are hidden with it.
        class TripBinder extends SimpleBinder {
            @Override
            public void update(MapLocationModel model) {
                // A hidden model closes the trip views together with the menu, while a visible one
                // leaves them as they are; super.update then handles the menu itself.
                if (!model.visible) {
                    tripInfoArea.setVisibility(View.GONE);
                    if (ready) {
                        warningContainer.setVisibility(View.GONE);
                    }
                }
                super.update(model);
            }
        }

        return new TripBinder();
    }

    @Override
    public void onClick(View view) {
        final PoiActionListener.Action action;
        // Any other view id is ignored.
        switch (view.getId()) {
            case R.id.menu_action: {
                action = PoiActionListener.Action.MORE_INFO;
                break;
            }
            case R.id.menu_action2: {
                action = PoiActionListener.Action.NAVIGATE;
                break;
            }
            case R.id.menu_action3: {
                action = PoiActionListener.Action.ADD_POI;
                break;
            }
            case R.id.menu_action4: {
                action = PoiActionListener.Action.ADD_TO_FAVORITES;
                break;
            }
            default:
                return;
        }

        // Acts on the model this presenter currently holds, and flushPending runs only when
        // onAction returns true.
        final MapLocationModel model = this.state;
        if (actionHandler.onAction(action, model)) {
            model.flushPending();
        }
    }
}
