/*
 * Icon menu item with a tooltip, checkable flags and a long-click listener.
 */
package g.a.b.t.menu;

import android.graphics.drawable.Drawable;
import android.view.View;

public class ActionMenuItem extends IconMenuItem {
    public boolean checkable;
    public boolean checked;
    public String tooltip;
    public View.OnLongClickListener longClickListener;

    public ActionMenuItem(Drawable icon, String title, String tooltip) {
        // No click listener, so the item starts disabled until setClickListener gives it one.
        super(title, null, icon, null, null);
        this.tooltip = tooltip;
    }
}
