package app.ar.ui;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrira.WelriRa.R;

import app.json.JsonObject;
import app.model2.RouteType;
import app.model2.RouteTypeList;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ModeSelectorTest {

    // The route_kinds container as the planner and the shortcut editor hold it: four tabs, each
    // with its icon and label.
    private static LinearLayout routeKinds() {
        Context context = RuntimeEnvironment.getApplication();
        LinearLayout container = new LinearLayout(context);
        for (int i = 0; i < 4; i++) {
            LinearLayout tab = new LinearLayout(context);
            ImageView icon = new ImageView(context);
            icon.setId(R.id.beak_icon);
            TextView label = new TextView(context);
            label.setId(R.id.beak_text);
            tab.addView(icon);
            tab.addView(label);
            container.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        return container;
    }

    private static RouteType type(int identifier, int kind) {
        JsonObject json = new JsonObject();
        json.entries.put("name", "type" + identifier);
        json.entries.put("identifier", identifier);
        json.entries.put("kind", kind);
        json.entries.put("waypoint.limit", 5);
        return new RouteType(json);
    }

    // The server offers car and public transport only: walking and bike tabs hide, and tapping the
    // transit tab reports route kind 3 to the screen, whose label then shows.
    @Test
    public void showsTheOfferedModesAndReportsTheChosenRouteKind() {
        LinearLayout container = routeKinds();
        ModeSelector selector = new ModeSelector(container);
        final List<Integer> chosen = new ArrayList<>();
        selector.listener3 = chosen::add;

        selector.updateVisibleModes(new RouteTypeList(new RouteType[]{type(10, 1), type(30, 3)}));
        assertEquals(View.VISIBLE, container.getChildAt(0).getVisibility());
        assertEquals(View.GONE, container.getChildAt(1).getVisibility());
        assertEquals(View.VISIBLE, container.getChildAt(2).getVisibility());
        assertEquals(View.GONE, container.getChildAt(3).getVisibility());

        container.getChildAt(2).performClick();
        assertEquals(1, chosen.size());
        assertEquals(Integer.valueOf(3), chosen.get(0));
        assertEquals(2, selector.getSelectedIndex());
        assertEquals(View.VISIBLE, container.getChildAt(2).findViewById(R.id.beak_text).getVisibility());
        assertEquals(View.GONE, container.getChildAt(0).findViewById(R.id.beak_text).getVisibility());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.mode_public_transport),
                ((TextView) container.getChildAt(2).findViewById(R.id.beak_text)).getText().toString());

        // the selected tab again: nothing new is reported
        container.getChildAt(2).performClick();
        assertEquals(1, chosen.size());
    }
}
