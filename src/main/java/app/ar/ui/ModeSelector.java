/*
 * A four-tab segmented bar for choosing a travel mode. Each tab carries an integer mode code as
 * its tag, and a tap reports that code, not the tab position, through ModeListener. The focused
 * tab stretches to fill the spare width and shows its label, while the others shrink to their
 * icon. updateVisibleModes hides every tab whose code is not among the given route types' kinds.
 */
package app.ar.ui;

import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrira.WelriRa.R;

import app.model2.RouteType;
import app.model2.RouteTypeList;
import app.ui3.SegmentedTabBar;

import java.util.Iterator;

public class ModeSelector extends SegmentedTabBar implements SegmentedTabBar.OnTabSelectedListener {
    /**
     * -1 means no tab has been selected yet; onTabChanged keeps it current for the base bar.
     */
    public int selectedIndex = -1;

    public ModeListener listener3;
    public interface ModeListener {
        public void onModeSelected(int mode);
    }

    public final SparseBooleanArray checkedModes = new SparseBooleanArray();

    public ModeSelector(LinearLayout container) {
        super(container);
        setTabTitleAndIcon(0, R.string.mode_car, R.drawable.mode_car);
        setTabTitleAndIcon(1, R.string.mode_pedestrian, R.drawable.mode_pedestrian);
        setTabTitleAndIcon(2, R.string.mode_public_transport, R.drawable.mode_public_transport);
        setTabTitleAndIcon(3, R.string.mode_bike, R.drawable.mode_bike);

        // Tags map tab positions 0–3 to mode codes 1–4. onTabSelected and updateVisibleModes both
        // read these tags.
        getTab(0).setTag(Integer.valueOf(1));
        getTab(1).setTag(Integer.valueOf(2));
        getTab(2).setTag(Integer.valueOf(3));
        getTab(3).setTag(Integer.valueOf(4));
        // Registers this object as the base bar's tab listener, so taps arrive at onTabSelected
        // below.
        listener = this;
    }


    @Override
    public void onTabSelected(int index) {
        View selectedTab = container.getChildAt(index);
        int type = (int) selectedTab.getTag();
        if (listener3!= null) {
            // The tag is reported, not the index: tapping the third tab (index 2) reports mode 3.
            listener3.onModeSelected(type);
        }
    }


    @Override
    public void onTabChanged(int index) {
        selectedIndex = index;
    }


    @Override
    public int getSelectedIndex() {
        return selectedIndex;
    }

    @Override
    public void setTabSelected(View tab, boolean focused) {
        ViewGroup.LayoutParams params = tab.getLayoutParams();
        // Tabs whose params are not LinearLayout params only get their selected state changed,
        // with no resize and no label toggle.
        if (params instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams testParams = (LinearLayout.LayoutParams) params;
            // A fresh params object is built and set, so the layout sees the change, instead of
            // changing the existing one in place.
            LinearLayout.LayoutParams newParams = new LinearLayout.LayoutParams((ViewGroup.MarginLayoutParams) params);
            newParams.gravity = testParams.gravity;

            if (focused) {
                // Weight 1 with width 0 lets the focused tab take all width left over by the
                // wrap-content tabs.
                newParams.weight = 1.0f;
                newParams.width = 0;
            } else {
                newParams.weight = 0.0f;
                newParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            tab.setLayoutParams(newParams);

            final TextView label = tab.findViewById(R.id.beak_text);
            label.setVisibility(focused ? View.VISIBLE : View.GONE);
        }
        tab.setSelected(focused);
    }

    public void updateVisibleModes(RouteTypeList modes) {
        // Clearing first means modes from an earlier call do not stay visible.
        checkedModes.clear();
        for (Iterator iterator = modes.iterator(); iterator.hasNext();) {
            RouteType mode = (RouteType) iterator.next();
            checkedModes.put(mode.kind, true);
        }

        ViewGroup modesContainer = this.container;
        int childs = modesContainer.getChildCount();
        for(int x = 0; x < childs; x++) {
            View child = modesContainer.getChildAt(x);
            // Tags are matched against route kinds. For example, kinds 1 and 4 leave tabs 0 and 3
            // visible and hide tabs 1 and 2.
            if (checkedModes.get((int) child.getTag())) {
                child.setVisibility(View.VISIBLE);
            } else {
                child.setVisibility(View.GONE);
            }
        }

    }

}
