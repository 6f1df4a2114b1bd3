package app.search.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.welrira.WelriRa.R;
import com.welrira.ui.graphics.DrawableKey;

import app.core.service.NotifyingManager;
import app.core.service.ProviderStateManager;
import app.data.FeatureFlags;
import app.graphics.DrawableFactory;
import app.icons.IconSource;
import app.json.JsonObject;
import app.map.draw.cache.IconSet;
import app.map.draw.cache.IconType;
import app.model2.CategoryFilter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GroupedCheckboxAdapterTest {

    // Map settings list the server's category tree. Deselecting a whole category hides its
    // subcategories only; ticking one subcategory again shows it, and the group counts it.
    @Test
    public void deselectingACategoryHidesItsSubcategoriesAndATickBringsOneBack() {
        JsonObject categories = new JsonObject();
        categories.put("names", new String[] { "Fuel", "Food", "Station", "LPG", "Restaurant" });
        categories.put("ids", new int[] { 1, 2, 11, 12, 21 });
        categories.put("parents", new int[] { -1, -1, 1, 1, 2 });
        JsonObject filter = new JsonObject();
        filter.put("categories", categories);
        filter.put("filter", new int[] { 11, 12, 21 });
        ProviderStateManager state = new ProviderStateManager(new NotifyingManager.Listener() {
            @Override
            public void handleEvent(NotifyingManager manager, JsonObject.Convertible state) {
            }
        }, new JsonObject());
        state.applyFilter(new CategoryFilter(filter));
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        GroupedCheckboxAdapter adapter = new GroupedCheckboxAdapter(activity, state.getFlags(), state.getTree(),
                new DrawableFactory(activity.getResources(), new Icons()));

        adapter.setGroupChecked(0, false);

        FeatureFlags flags = state.getFlags();
        assertFalse(flags.isEnabled(11));
        assertFalse(flags.isEnabled(12));
        assertTrue(flags.isEnabled(21));

        FrameLayout parent = new FrameLayout(activity);
        View lpg = adapter.getChildView(0, 1, true, null, parent);
        CheckBox box = (CheckBox) lpg.findViewById(R.id.child_name);
        assertEquals("LPG", box.getText().toString());
        assertFalse(box.isChecked());
        parent.addView(lpg);
        box.setChecked(true);

        assertTrue(flags.isEnabled(12));
        View fuel = adapter.getGroupView(0, true, null, parent);
        assertEquals("(1/2)", ((TextView) fuel.findViewById(R.id.group_stats)).getText().toString());
    }

    private static final class Icons implements IconSource {
        @Override
        public DrawableKey getDrawableKey(int categoryId) {
            return DrawableKey.ofResource(R.drawable.waypoint);
        }

        @Override
        public IconSet resolveStyle(IconType type) {
            return null;
        }

        @Override
        public Drawable getDrawable(IconType type, int id) {
            return null;
        }
    }
}
