/*
 * Handles taps on the slider menu list. It looks up the tapped SliderMenuItem in the adapter, runs
 * that item's action through the owner's SliderMenuAction.Executor, and then closes every drawer
 * in the owner's DrawerLayout. The owner's executor and drawerLayout are read at click time, not
 * at construction.
 */
package app.ui2;

import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.AdapterView;

import app.ui.pointlist.adapter.SimpleItemAdapter;
import app.ui3.SliderMenuItem;

import kotlin.jvm.internal.Intrinsics;

public final class DrawerItemClickListener implements AdapterView.OnItemClickListener {
    public final SliderMenuHelper owner;
    public final SimpleItemAdapter adapter;

    /**
     * Runs the tapped item's action, then calls closeDrawers() on the drawer layout; a null item or null
     * drawer layout throws.
     */
    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SliderMenuAction.Executor sliderMenuActionExecutor = this.owner.executor;
        // The position comes straight from the AdapterView and indexes the adapter.
        SliderMenuItem link = this.adapter.getItem(position);
        if (link != null) {
            // The action runs before the drawers close, so it starts while the menu is still
            // showing.
            sliderMenuActionExecutor.executeAction(link.item);
            DrawerLayout drawerLayout = this.owner.drawerLayout;
            if (drawerLayout != null) {
                drawerLayout.closeDrawers();
                return;
            }
            // Intrinsics.throwNpe throws a NullPointerException, so the throw after it is never
            // reached.
            Intrinsics.throwNpe();
            throw null;
        }
        Intrinsics.throwNpe();
        throw null;
    }

    public DrawerItemClickListener(SliderMenuHelper sliderMenuHelper, SimpleItemAdapter simpleItemAdapter) {
        this.owner = sliderMenuHelper;
        this.adapter = simpleItemAdapter;
    }
}
