package navi.ui.route.dialog;

import android.graphics.drawable.Drawable;
import android.support.v4.app.FragmentActivity;

import com.welrira.services.navigation.RouteAlternativesInfo;
import com.welrira.ui.graphics.DrawableKey;

import app.activities.RouteHostActivity;
import app.model2.FavoriteLocation;
import app.model2.HashWrapper;
import app.model2.TitledProviders;

import java.util.ArrayList;
import java.util.List;

/** A screen hosting the route dialogs; it keeps what they report. */
public class RouteDialogHost extends FragmentActivity implements RouteDialogListener, RouteHostActivity {
    public final List<Object> reported = new ArrayList<>();

    @Override public void onDistanceChosen(Float distance) { reported.add(distance); }
    @Override public void onNextWaypointChosen(FavoriteLocation right) { reported.add(right); }
    @Override public void onActiveWaypointChosen(FavoriteLocation left) { reported.add(left); }
    @Override public boolean selectAlternativeRoute(HashWrapper selectedHash, RouteAlternativesInfo routes) {
        reported.add(selectedHash);
        return true;
    }
    @Override public boolean shouldDismissDialogs() { return true; }
    @Override public Drawable getDrawable2(DrawableKey key) { return null; }
    @Override public void refresh() { reported.add("refresh"); }
    @Override public void setIndexChecked(Integer index, boolean checked) { }
    @Override public void setItem(TitledProviders item) { }
    @Override public void setSelectedIndex(Integer index) { }
    @Override public void onDismissed() { }
}
