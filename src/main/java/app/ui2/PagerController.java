/*
 * Base for pager screens. The constructor creates a TabFragmentAdapter on the fragment manager,
 * installs it on the view pager, and registers a PageChangeListener that reports selections back
 * to this controller. Subclasses keep their own list of items next to the adapter's fragments.
 */
package app.ui2;

import com.welrira.view.DynamicViewPager;

import java.util.ArrayList;

import android.support.v4.app.FragmentManager;

public abstract class PagerController<T> {
    public final DynamicViewPager viewPager;
    public final TabFragmentAdapter adapter;
    /**
     * Never assigned here; addItem throws until a subclass sets it.
     */
    public ArrayList<T> items;

    public void addItem(T item) {
        this.items.add(item);
    }

    public int getCurrentPosition() {
        return this.viewPager.getCurrentItem();
    }

    public PagerController(FragmentManager fragmentManager, DynamicViewPager viewPager) {
        this.viewPager = viewPager;
        this.adapter = new TabFragmentAdapter<>(fragmentManager);
        this.viewPager.setAdapter(this.adapter);
        // The listener holds this controller, so it needs a RouteSettingsPager subclass to handle
        // selections.
        this.viewPager.addOnPageChangeListener(new PageChangeListener(this));
    }
}
