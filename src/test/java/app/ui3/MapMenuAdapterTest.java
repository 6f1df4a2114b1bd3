package app.ui3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrira.WelriRa.R;

import app.map.menu.MapMenuButton;
import app.map.panel.DisplayState;
import app.map.panel.MapMenuItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MapMenuAdapterTest {

    @Test
    public void buttonsCarryTheirActionAndItemsAlreadyShownAreDisabled() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<MapMenuItem> items = new ArrayList<MapMenuItem>(Arrays.asList(MapMenuButton.SWITCH_NIGHT_MODE, MapMenuButton.HUD));
        DisplayState state = new DisplayState(new HashSet<MapMenuItem>(items));
        state.visibleItems = Collections.<MapMenuItem>singleton(MapMenuButton.HUD);

        MapMenuAdapter adapter = new MapMenuAdapter(activity, new LinearLayout(activity), null, items, state);
        View page = (View) adapter.instantiateItem(new FrameLayout(activity), 0);

        View night = findByTag(page, MapMenuButton.SWITCH_NIGHT_MODE.action);
        View hud = findByTag(page, MapMenuButton.HUD.action);
        assertEquals(activity.getString(R.string.map_menu_day_night),
                ((TextView) night.findViewById(R.id.button_label)).getText().toString());
        assertTrue(night.isEnabled());
        assertFalse(hud.isEnabled());
    }

    @Test
    public void reinstantiatedPageKeepsOneIndicator() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<MapMenuItem> items = new ArrayList<MapMenuItem>(Arrays.asList(MapMenuButton.SWITCH_NIGHT_MODE, MapMenuButton.HUD));
        LinearLayout indicators = new LinearLayout(activity);
        MapMenuAdapter adapter = new MapMenuAdapter(activity, indicators, null, items, new DisplayState(new HashSet<MapMenuItem>(items)));
        FrameLayout pager = new FrameLayout(activity);

        adapter.destroyItem(pager, 0, adapter.instantiateItem(pager, 0));
        adapter.instantiateItem(pager, 0);

        assertEquals(adapter.getCount(), indicators.getChildCount());
    }

    private static View findByTag(View view, Object tag) {
        if (tag.equals(view.getTag())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findByTag(group.getChildAt(i), tag);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
