/*
 * Fills a list adapter with a data source's geo suggestions and shows each row as a label beside
 * an icon. Each icon is built from the suggestion's icon id and icon store. loadFrom takes the
 * drawable factory and remote data manager from a core service and calls populate. populate
 * rebuilds the whole list and notifies the view once.
 */
package app.search2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrira.WelriRa.R;
import com.welrira.ui.graphics.DrawableKey;

import app.core.service.AbstractCoreService;
import app.data.DataSource;
import app.graphics.DrawableFactory;
import app.map.draw.cache.IconType;
import app.search.model.Suggestion;
import app.search.model.SuggestionList;
import app.util.ItemIterator;

import java.util.Iterator;

public class ShortcutAdapter extends ArrayAdapter<ShortcutAdapter.ShortcutItem> {
    public ShortcutAdapter(Context context) {
        super(context, android.R.layout.simple_list_item_1);
    }

    public void loadFrom(AbstractCoreService service) {
        if (service != null) {
            populate(service.getDrawableFactory(), service.syncManager.remoteDataManager);
        }
    }

    public void populate(DrawableFactory drawableFactory, DataSource dataSource) {
        // With notify-on-change off, clear and each add do not refresh the view one at a time. The
        // single notifyDataSetChanged at the end refreshes it, and in ArrayAdapter that call also
        // turns auto-notify back on.
        setNotifyOnChange(false);
        clear();

        // dataSource must not be null. A null geo list leaves the adapter empty.
        SuggestionList shortcuts = dataSource.getGeo();
        if (shortcuts != null) {
            Iterator iterator = new ItemIterator(shortcuts);
            while (iterator.hasNext()) {
                Suggestion shortcut = (Suggestion) iterator.next();
                Integer iconId = shortcut.iconId;
                IconType iconType = IconType.fromResourceName(shortcut.iconStore);
                Drawable icon = null;
                // A suggestion with no icon id, or with a store name IconType does not recognize,
                // still gets a row, with a null icon.
                if (iconId != null && iconType != null)
                    icon = drawableFactory.createDrawable(DrawableKey.ofLayered(iconId, iconType));
                add(new ShortcutItem(shortcut, icon));
            }
        }

        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView = convertView;
        // A row is inflated only when no recycled view is passed in; a recycled row just gets its
        // label and image replaced below.
        if (rowView == null) {
            rowView = View.inflate(getContext(), R.layout.search_shortcut_field, null);
        }
        TextView label = (TextView) rowView.findViewById(R.id.shortcut_label);
        ImageView image = (ImageView) rowView.findViewById(R.id.shortcut_image);

        ShortcutItem item = getItem(position);
        label.setText(item.shortcut.label);
        // Setting a null icon also clears any image left over from a recycled row.
        image.setImageDrawable(item.icon);
        return rowView;
    }

    /**
     * Pairs a suggestion with the drawable already built for it, so getView does no icon work.
     */
    public static class ShortcutItem {
        public final Suggestion shortcut;
        public final Drawable icon;

        public ShortcutItem(Suggestion shortcut, Drawable icon) {
            this.shortcut = shortcut;
            this.icon = icon;
        }
    }
}
