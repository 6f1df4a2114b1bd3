/*
 * Pages of map menu buttons. Buttons per page and per line come from integer resources, and all
 * pages are built once in the constructor through populatePages, which calls bindItemView for each
 * item index. Each button shows its icon and title and carries its action as the view tag for the
 * shared click listener. It is greyed out and disabled while menuState lists it among
 * visibleItems.
 */
package app.ui3;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrira.WelriRa.R;

import app.map.menu.MapMenuButton;
import app.map.panel.DisplayState;
import app.map.panel.MapMenuItem;

import java.util.List;

public class MapMenuAdapter extends PagedMenuAdapter {

    public final List<MapMenuItem> items;
    public final ColorMatrixColorFilter grayFilter;
    public final DisplayState menuState;

    public MapMenuAdapter(Context context, ViewGroup indicatorContainer, View.OnClickListener clickListener, List<MapMenuItem> items, DisplayState menuState) {
        super(
                context, indicatorContainer, clickListener,
                context.getResources().getInteger(R.integer.mapMenuButtonsPerPage),
                context.getResources().getInteger(R.integer.mapMenuButtonsPerLine),
                R.layout.map_menu_page_container,
                R.layout.map_menu_element
        );
        this.items = items;
        this.menuState = menuState;
        ColorMatrix matrix = new ColorMatrix();
        // Saturation 0 renders the icon in greys.
        matrix.setSaturation(0f);
        grayFilter = new ColorMatrixColorFilter(matrix);
        // Runs last because bindItemView reads items, menuState and grayFilter.
        populatePages(this.items.size());
    }

    @Override
    public int getItemPosition(Object obj) {
        // -1 is PagerAdapter.POSITION_UNCHANGED, so existing pages keep their positions after a
        // data change.
        return -1;
    }


    @Override
    public View bindItemView(int itemIndex, View view) {
        MapMenuItem item = items.get(itemIndex);
        ImageView runnable = (ImageView) view.findViewById(R.id.button_image);
        // Every item is treated as a MapMenuButton.
        runnable.setImageResource(((MapMenuButton) item).iconRes);
        TextView label = (TextView) view.findViewById(R.id.button_label);
        MapMenuButton button = (MapMenuButton) item;
        label.setText(button.titleRes);
        view.setTag(button.action);
        view.setOnClickListener(clickListener);
        if (menuState.visibleItems.contains(item)) {
            runnable.setColorFilter(grayFilter);
            view.setEnabled(false);
            label.setTextColor(Color.GRAY);
        }
        return view;
    }

}
