package app.parking;

import android.view.View;
import android.view.ViewGroup;

import com.welrira.WelriRa.R;
import com.welrira.services.NearbyCarParks;
import com.welrira.ui.utils.PointListItem;
import com.welrira.view.NaviTextView;

import java.util.List;

import app.analytics3.AnalyticsScreen;
import app.core.service.AbstractCoreService;
import app.ui2.CarParkClickListener;
import app.ui2.CarParkListener;
import app.ui2.CarParkMoreClickListener;

/**
 * Fills a car parks container: one row per nearby car park and a "more" row after them.
 */
public final class CarParkRows {

    private CarParkRows() {
    }

    /**
     * Drops the rows of an earlier binding, so a recycled container starts empty.
     */
    public static void clearCarParks(View container) {
        ((ViewGroup) container).removeAllViews();
    }

    /**
     * A car park row reports its index to the listener; the "more" row reports -1 and tracks the
     * click for the given screen.
     */
    public static void bindCarParks(View container, NearbyCarParks parks, AbstractCoreService host, CarParkListener listener, AnalyticsScreen screen) {
        ViewGroup group = (ViewGroup) container;
        List<PointListItem> items = parks.getItems();
        for (int i = 0; i < items.size(); i++) {
            PointListItem item = items.get(i);
            NaviTextView row = new NaviTextView(group.getContext());
            row.setText(item.subtitle != null ? item.title + ", " + item.subtitle : item.title);
            row.setOnClickListener(new CarParkClickListener(listener, parks, i));
            group.addView(row);
        }
        NaviTextView more = new NaviTextView(group.getContext());
        more.setText(R.string.more);
        more.setOnClickListener(new CarParkMoreClickListener(listener, parks, host, screen));
        group.addView(more);
    }
}
