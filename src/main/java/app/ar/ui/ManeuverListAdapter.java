/*
 * Turns ManeuverItem objects into rows of a route list, with a separate layout and binding step
 * for each item type. getItemViewType and getViewTypeCount map each item's type enum to a view
 * type, so getView inflates only when no recycled view is given and then fills that type's views.
 * The parking row asks the route controller for car parks and passes this adapter as the loader
 * callback. onSuccess, onFailure and setCarParks store the result in shared fields and invalidate
 * the list, except while a fetch is running inside getView. Rows that must disappear are removed
 * later by Runnables posted to a main-looper handler, not inside getView.
 */
package app.ar.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.welrira.WelriRa.R;
import com.welrira.services.NearbyCarParks;
import com.welrira.ui.activity.misc.RouteDescriptionAndTurnsActivity;
import com.welrira.view.FlowLayout;

import app.analytics3.AnalyticsScreen;
import app.core.service.AbstractCoreService;
import app.core.service.NearbyCarParksLoader;
import app.listing.BaseActivity;
import app.manager.AlternativeRoute;
import app.map.tiles.request.RouteController;
import app.parking.CarParkRows;
import app.ui2.CarParkListener;
import app.ui2.TutorialHelper;
import app.ui3.WarningCategoryView;

import java.util.Collections;
import java.util.List;

public class ManeuverListAdapter extends ArrayAdapter<ManeuverItem> implements NearbyCarParksLoader.Callback {
    public final Context context;
    public final Resources resources;
    /**
     * Optional; taps on waypoint rows are dropped while it is null.
     */
    public ItemActionListener itemListener;
    /**
     * Bound to the main looper, so posted removals run on the UI thread after the current getView
     * call has returned.
     */
    public final Handler handler;
    /**
     * updating is true only while getView calls fetchCarParksForRoute, which suppresses
     * invalidation from callbacks that arrive during that call; carParksRequested is set by
     * onFailure and makes the parking row remove itself.
     */
    public boolean updating, carParksRequested;
    /**
     * Last car park result; null until a callback or setCarParks supplies one, and read by both
     * the PARKINGS and TUTORIAL rows.
     */
    public NearbyCarParks carParks;

    /**
     * Both constructors set up the same context, main-looper handler and resources; this one
     * starts with the given items.
     */
    public ManeuverListAdapter(Context context, int resource, List<ManeuverItem> items) {
        super(context, resource, items);
        this.context = context;
        handler = new Handler(context.getMainLooper());
        resources = context.getResources();
    }

    @Override
    public void onSuccess(Object data) {
        carParks = (NearbyCarParks) data;

        if (updating) {
            return;
        }

        notifyDataSetInvalidated();
    }

    public ManeuverListAdapter(Context context, int textViewResourceId) {
        super(context, textViewResourceId);
        this.context = context;
        handler = new Handler(context.getMainLooper());
        resources = context.getResources();
    }

    @Override
    public int getItemViewType(int position) {
        // A null item falls back to DEFAULT, so the returned ordinal always lies in the range that
        // getViewTypeCount promises.
        ManeuverItem item = getItem(position);
        return (item != null ? item.getType() : ManeuverItem.Type.DEFAULT).ordinal();
    }

    @Override
    public int getViewTypeCount() {
        // One view type per enum constant, so a recycled view always comes from an item of the
        // same type.
        return ManeuverItem.Type.values().length;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView;
        ManeuverItem maneuverItem = getItem(position);
        // Inflation happens only for a fresh row; a recycled convertView already has this type's
        // layout because view types match Type ordinals.
        if (view == null) {
            view = View.inflate(getContext(), maneuverItem.getType().layoutRes, null);
        }

        switch (maneuverItem.getType()) {
            case WAYPOINTS:
                final WaypointsItem waypointsItem = (WaypointsItem) maneuverItem;
                final LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                final LinearLayout container = (LinearLayout) view.findViewById(R.id.waypoints_container);
                // A recycled row still holds the previous item's waypoint rows, so the container
                // is emptied before rebuilding.
                container.removeAllViews();

                for(final WaypointsItem.Waypoint waypoint : Collections.unmodifiableList(waypointsItem.waypoints)) {
                    final LinearLayout layout = (LinearLayout) layoutInflater.inflate(R.layout.maneuver_waypoint_holder, parent, false);
                    final ImageView imageView = (ImageView) layout.findViewById(com.facebook.R.id.icon);
                    final TextView name = (TextView) layout.findViewById(R.id.name);
                    final TextView distance = (TextView) layout.findViewById(R.id.distance);

                    final String itemName = waypoint.name;
                    name.setText(itemName);
                    distance.setText(waypoint.address);
                    // Waypoint icons are drawn at 0.8 of the standard icon size; with a 60 px base
                    // that gives 48 px.
                    setIconImage(imageView, waypointsItem.icon, null, 0.8f);
                    // A tap reports both the whole item and the tapped waypoint to itemListener; a
                    // long press shows the waypoint name as a toast.
                    layout.setOnClickListener(new ItemClickListener(waypointsItem, waypoint));
                    layout.setOnLongClickListener(new ItemLongClickListener(itemName));
                    container.addView(layout);
                }

                break;
            case DOUBLE_TEXT:
                final DoubleTextManeuverItem doubleTextItem = (DoubleTextManeuverItem) maneuverItem;
                final TextView leftView = (TextView) view.findViewById(R.id.leftText);
                final TextView rightView = (TextView) view.findViewById(R.id.rightText);

                // The subtitle is set right away so that the right view has its content when the
                // posted task reads its width.
                setTextOrHide(rightView, doubleTextItem.subtitle);

                // Deferred with post because rightView's width is known only once the row has been
                // measured; a freshly inflated row reports 0 inside getView.
                rightView.post(new LinePaddingTask(doubleTextItem, rightView, leftView));
                break;
            case DOUBLE_ICON:
                final DoubleIconManeuverItem doubleIconManeuverItem = (DoubleIconManeuverItem) maneuverItem;
                final FlowLayout flowLayout = (FlowLayout) view.findViewById(R.id.flow_layout);
                // A recycled row still holds the two holders from its previous item, so they are
                // removed first.
                flowLayout.removeAllViews();

                // Each icon/label pair becomes its own inflated holder, added with FlowLayout's
                // default params.
                flowLayout.addView(createIconTextHolder(doubleIconManeuverItem.icon, doubleIconManeuverItem.label, parent), flowLayout.getDefaultParams());
                flowLayout.addView(createIconTextHolder(doubleIconManeuverItem.secondIcon, doubleIconManeuverItem.secondLabel, parent), flowLayout.getDefaultParams());
                break;
            case SIMPLE:
                final DrawableItem drawableItem = (DrawableItem) maneuverItem;
                final TextView firstLabel = (TextView) view.findViewById(com.facebook.R.id.title);
                final TextView secondLabel = (TextView) view.findViewById(R.id.subtitle);
                final ImageView imageView = (ImageView) view.findViewById(com.facebook.R.id.icon);

                final Typeface typeface = firstLabel.getTypeface();
                // flags is used as a Typeface style value, for example Typeface.BOLD, both to
                // derive the typeface and as the requested style.
                firstLabel.setTypeface(Typeface.create(typeface, drawableItem.flags), drawableItem.flags);
                setTextOrHide(firstLabel, drawableItem.title);
                setTextOrHide(secondLabel, drawableItem.subtitle);
                setIconImage(imageView, drawableItem.icon, null, null);
                break;
            case WARNINGS:
                final WarningsItem warningsItem = (WarningsItem) maneuverItem;
                final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                final LinearLayout warningsContainer = (LinearLayout) view.findViewById(R.id.warnings_container);
                warningsContainer.removeAllViews();

                // Counting from 1 makes column 1 the first slot of a line and column 0 the last.
                // With warning_line_count 3, entries 1 to 5 get columns 1, 2, 0, 1, 2: new lines
                // start at entries 1 and 4, and entry 3 loses its right margin.
                int index = 1;
                int warningsInLine = resources.getInteger(R.integer.warning_line_count);
                LinearLayout line = null;

                for (final WarningsItem.WarningEntry entry : warningsItem.warnings) {
                    int column = index++ % warningsInLine;

                    if (column == 1) {
                        line = (LinearLayout) inflater.inflate(R.layout.maneuver_warnings_line, parent, false);
                        warningsContainer.addView(line);
                    }

                    WarningCategoryView warningCategoryView = new WarningCategoryView(context, entry);

                    if (column == 0) {
                        // The view that fills a line drops its right margin, so no gap follows the
                        // final column.
                        warningCategoryView.clearRightMargin();
                    }

                    line.addView(warningCategoryView);
                }

                break;
            case PARKINGS:
                final ParkingsManeuverItem parkingsManeuverItem = (ParkingsManeuverItem) maneuverItem;
                // Here the context must be a BaseActivity, and also a CarParkListener when car
                // parks are bound; without a service the row stays cleared.
                AbstractCoreService service = ((BaseActivity) context).getContextService();
                final View finalView = view;
                // Car park rows left from a recycled view are removed before any rebinding.
                CarParkRows.clearCarParks(finalView);
                if (service != null) {
                    // While updating is true, onSuccess and setCarParks only store data, so a
                    // result delivered during the fetch call is used below rather than
                    // invalidating the list from inside getView.
                    updating = true;
                    RouteController mapComponents = service.getRouteController();
                    AlternativeRoute route = mapComponents.getRoute();
                    // With no current route nothing is fetched, and carParks keeps its previous
                    // value.
                    if (route != null) {
                        mapComponents.routeUpdater.fetchCarParksForRoute(route, this, false);
                    }
                    updating = false;

                    // Reads as carParksRequested or a loaded but empty set. ArrayAdapter.remove
                    // notifies observers, so the removal is posted to run after getView instead of
                    // being called here.
                    if (carParksRequested || carParks != null && carParks.isEmpty()) {
                        handler.post(new ListItemRemover(parkingsManeuverItem));
                    }

                    // podpinanie listenera
                    if (carParks != null && !carParks.isEmpty()) {
                        CarParkRows.bindCarParks(finalView, carParks, service, (CarParkListener) context, AnalyticsScreen.ROUTE_DETAILS);
                    }
                }
                break;
            case TUTORIAL:
                final TutorialHint tutorialHint = (TutorialHint) maneuverItem;
                // The row's own view is always hidden; it is only handed to
                // TutorialHelper.showTutorial together with the remover.
                view.setVisibility(View.GONE);

                // Running this removes the tutorial item two handler turns later, because it posts
                // a ListItemRemover rather than removing directly.
                final DelayedItemRemover remover = new DelayedItemRemover(tutorialHint);

                // The item is kept only when car parks are loaded and non-empty, showTutorial
                // returns true and no failure was recorded. showTutorial is not called while car
                // parks are missing or empty, and if it returns true after a failure, the remover
                // is still posted.
                if (carParks != null && !carParks.isEmpty() && TutorialHelper.showTutorial(view, TutorialHelper.TutorialItem.PARKINGS_ROUTE, remover) && !carParksRequested) {
                    if (carParks == null || !carParks.isEmpty()) {
                        break;
                    }
                }

                // Every case not kept above removes the tutorial item.
                handler.post(remover);
                break;
            case DEFAULT:
            default:
                final DefaultManeuverItem defaultManeuverItem = (DefaultManeuverItem) maneuverItem;
                final TextView label = (TextView) view.findViewById(R.id.label_textview);
                final TextView underLabel = (TextView) view.findViewById(R.id.under_label_textview);
                final TextView underIcon = (TextView) view.findViewById(R.id.under_icon_textview);
                final ImageView defaultIcon = (ImageView) view.findViewById(com.facebook.R.id.icon);
                final ImageView marker = (ImageView) view.findViewById(R.id.marker);

                // count is used as the typeface style value for the label.
                label.setTypeface(label.getTypeface(), defaultManeuverItem.count);
                setTextOrHide(label, defaultManeuverItem.title);
                setTextOrHide(underLabel, defaultManeuverItem.subtitle);

                setIconImage(defaultIcon, defaultManeuverItem.icon, null, null);
                // Background resource 0 clears any highlight left over from a recycled row.
                defaultIcon.setBackgroundResource(defaultManeuverItem.highlighted ? R.color.navi_extra_grey : 0);
                setTextOrHide(underIcon, defaultManeuverItem.description);
                setIconImage(marker, defaultManeuverItem.rightIcon, null, null);
                // The travel time block is hidden for every default row.
                view.findViewById(R.id.travel_time_layout).setVisibility(View.GONE);
                break;
        }

        return view;
    }

    @Override
    public void onFailure(Object data) {
        NearbyCarParks carParks = (NearbyCarParks) data;
        carParksRequested = true;
        setCarParks(carParks == null ? this.carParks : carParks);
    }

    /**
     * Same store-then-invalidate rule as onSuccess; onFailure also goes through it.
     */
    public void setCarParks(NearbyCarParks carParks) {
        this.carParks = carParks;

        if (updating) {
            return;
        }

        notifyDataSetInvalidated();
    }

    /**
     * Passing parent with attachToRoot false gives the holder layout params based on the parent
     * without adding it to the parent; the caller adds it.
     */
    public final LinearLayout createIconTextHolder(final Drawable drawable, final String text, ViewGroup parent) {

        final LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final LinearLayout holder = (LinearLayout) layoutInflater.inflate(R.layout.maneuver_icon_text_holder, parent, false);
        final ImageView imageView = (ImageView) holder.findViewById(com.facebook.R.id.icon);
        final TextView textView = (TextView) holder.findViewById(com.facebook.R.id.text);

        setIconImage(imageView, drawable, null, null);
        setTextOrHide(textView, text);

        return holder;
    }

    /**
     * Scales the size from RouteDescriptionAndTurnsActivity.getIconSizePx by proportion, using 1.0
     * when null, and truncates it to int: 60 px times 0.8 gives 48. adjustViewBounds with equal
     * max width and height fits the image into that square while keeping its aspect ratio. The int
     * size is returned as a float.
     */
    public static float applyIconSize(Context context, ImageView imageView, Float proportion) {
        final int iconSize = (int) (RouteDescriptionAndTurnsActivity.getIconSizePx(context.getResources()) * (proportion != null ? proportion : 1.0f));

        imageView.setAdjustViewBounds(true);
        imageView.setMaxWidth(iconSize);
        imageView.setMaxHeight(iconSize);
        return iconSize;
    }

    /**
     * A null drawable clears the image and defaults to INVISIBLE, which keeps the icon's space in
     * the layout; a non-null one defaults to VISIBLE. A non-null visibility overrides either
     * default.
     */
    public final void setIconImage(ImageView imageView, Drawable drawable, Integer visibility, Float proportion) {
        applyIconSize(getContext(), imageView, proportion);

        if (drawable != null) {
            imageView.setImageDrawable(drawable);
            imageView.setVisibility(visibility != null ? visibility : View.VISIBLE);
        } else {
            imageView.setImageDrawable(null);
            imageView.setVisibility(visibility != null ? visibility : View.INVISIBLE);
        }

    }

    /**
     * Null or empty text hides the view with GONE and leaves its old text in place; any other text
     * makes it visible. The empty check uses String.equals, so an empty CharSequence that is not a
     * String is shown.
     */
    public final void setTextOrHide(TextView textView, CharSequence text) {
        if (text != null && !"".equals(text)) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(text);
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    /**
     * Receives the row's item and the tapped element inside it; for waypoint rows that element is
     * a WaypointsItem.Waypoint.
     */
    public interface ItemActionListener {
        <T> void onItemClicked(ManeuverItem item, T listItem);
    }

    /**
     * Adds one more handler hop before removal: run posts a ListItemRemover instead of removing
     * right away.
     */
    private class DelayedItemRemover implements Runnable {
        private final ManeuverItem item;

        public DelayedItemRemover(ManeuverItem item) {
            this.item = item;
        }

        @Override
        public void run() {
            handler.post(new ListItemRemover(item));
        }
    }

    /**
     * Shows the waypoint name captured when the row was bound.
     */
    private class ItemLongClickListener implements View.OnLongClickListener {
        private final String itemName;

        public ItemLongClickListener(String itemName) {
            this.itemName = itemName;
        }

        @Override
        public boolean onLongClick(View v) {
            Toast.makeText(context, itemName, Toast.LENGTH_SHORT).show();
            // Returning true consumes the long click after the toast.
            return true;
        }
    }

    /**
     * itemListener is checked at tap time, so a listener assigned after binding still receives
     * clicks.
     */
    private class ItemClickListener implements View.OnClickListener {
        private final WaypointsItem waypointsItem;
        private final Object listItem;

        public ItemClickListener(WaypointsItem waypointsItem, Object listItem) {
            this.waypointsItem = waypointsItem;
            this.listItem = listItem;
        }

        @Override
        public void onClick(View v) {
            if (itemListener != null) {
                itemListener.onItemClicked(waypointsItem, listItem);
            }
        }
    }

    /**
     * The deferred part of the DOUBLE_TEXT binding; it relies on rightView having been measured.
     */
    private class LinePaddingTask implements Runnable {
        private final TextView rightView;
        private final TextView leftView;
        private final DoubleTextManeuverItem doubleTextItem;

        public LinePaddingTask(DoubleTextManeuverItem doubleTextItem, TextView rightView, TextView leftView) {
            this.doubleTextItem = doubleTextItem;
            this.rightView = rightView;
            this.leftView = leftView;
        }

        @Override
        public void run() {
            setTextOrHide(leftView, doubleTextItem.title);
            // Reserves space on the left view's right edge equal to the right view's measured
            // width.
            leftView.setPadding(0, 0, rightView.getWidth(), 0);
        }
    }

    /**
     * ArrayAdapter.remove then notifies observers, so the list redraws without the item.
     */
    private class ListItemRemover implements Runnable {
        private final ManeuverItem item;

        public ListItemRemover(ManeuverItem item) {
            this.item = item;
        }

        @Override
        public void run() {
            remove(item);
        }
    }

}
