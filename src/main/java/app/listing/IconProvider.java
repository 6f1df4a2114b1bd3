/*
 * Base activity that builds layered icon drawables from an icon id and an IconType through the
 * context service's display context. It offers shortcuts for the service and voice types and for a
 * type resolved from a resource name, plus an adapter for list rows with icons.
 */
package app.listing;

import android.graphics.drawable.Drawable;
import android.widget.ListAdapter;

import com.welrira.WelriRa.R;
import com.welrira.ui.graphics.DrawableKey;

import app.ui3.ListItemAdapter;
import g.a.b.t.menu.MenuItem2;
import app.map.draw.cache.IconType;

import java.util.List;

public abstract class IconProvider extends BaseActivity {
    public final Drawable getIcon(Integer iconId, IconType iconType) {
        Drawable iconDrawable = null;

        // A null id yields a null drawable, so callers must handle a missing icon.
        if (iconId != null) {
            iconDrawable = this.getContextService().getDisplayContext()
                    .createDrawable(DrawableKey.ofLayered(iconId, iconType));
        }

        return iconDrawable;
    }

    public final Drawable getServiceIcon(Integer iconId) {
        return this.getIcon(iconId, IconType.SERVICE);
    }

    public final Drawable getVoiceIcon(Integer iconId) {
        return this.getIcon(iconId, IconType.VOICE);
    }

    public final Drawable getIconByName(Integer iconId, String iconName) {
        Drawable iconDrawable = null;
        // A name that maps to no IconType also yields null rather than falling back to a default
        // type.
        IconType iconType = IconType.fromResourceName(iconName);

        if (iconType != null) {
            iconDrawable = this.getIcon(iconId, iconType);
        }

        return iconDrawable;
    }

    public ListAdapter createIconAdapter(List<MenuItem2> items) {
        return new ListItemAdapter(this, R.layout.listview_item_with_icon, items);
    }
}
