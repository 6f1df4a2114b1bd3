/*
 * A list row showing a title string and an icon, both given as resource ids. bindView fills the
 * title and icon views inside the given view, and getLayoutId names the layout that view should
 * come from. Two items are equal when both ids match.
 */
package app.util;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.R;

public class IconTitleItem extends ListItem {

    public final int titleRes;
    public final int iconRes;

    public IconTitleItem(int titleRes, int iconRes) {
        super(ItemType.ICON);
        this.titleRes = titleRes;
        this.iconRes = iconRes;
    }

    /**
     * Expects a view from getLayoutId's layout; the found views are cast and used without null
     * checks.
     */
    public View bindView(View view) {
        ((TextView) view.findViewById(R.id.title)).setText(titleRes);
        ((ImageView) view.findViewById(R.id.icon)).setImageResource(iconRes);
        return view;
    }

    public int getLayoutId() {
        return com.welrira.WelriRa.R.layout.reward_title_item;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof IconTitleItem)) return false;

        IconTitleItem that = (IconTitleItem) o;

        if (titleRes != that.titleRes) return false;
	  	return iconRes == that.iconRes;

	}

    @Override
    public int hashCode() {
        // Mixes both ids to match equals; e.g. title 3 and icon 5 give 31 * 3 + 5 = 98.
        int result = titleRes;
        result = 31 * result + iconRes;
        return result;
    }
}
