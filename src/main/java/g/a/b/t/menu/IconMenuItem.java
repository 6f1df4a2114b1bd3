/*
 * Menu item that adds an icon, state, count and optional badge to the base item. Each constructor
 * sets state to 0 through setIconInfo, and only the first sets a nonzero icon size. Enabled
 * follows whether a click listener was given.
 */
package g.a.b.t.menu;

import android.graphics.drawable.Drawable;
import android.view.View;

public class IconMenuItem extends MenuItem2 {
    public int state;
    public Drawable icon;
    public int count;
    public String badge;

    public IconMenuItem(String title, String subtitle, Drawable icon, int iconSize, View.OnClickListener clickListener, int flags) {
        super(title, subtitle, clickListener, flags);
        this.setIconInfo(0, icon, iconSize);
    }

    public IconMenuItem(String title, String subtitle, Drawable icon, String badge, View.OnClickListener clickListener) {
        super(title, subtitle, clickListener, 0);
        this.setIconInfo(0, icon, 0);
        this.badge = badge;
    }

    public IconMenuItem(String title, String description, String hint, String subtitle, Drawable icon, View.OnClickListener clickListener) {
        super(title, description, hint, subtitle, clickListener);
        this.setIconInfo(0, icon, 0);
        // The description and hint form passes both to the base constructor and sets no badge.
        this.badge = null;
    }

    /**
     * Final, so calling it from the constructors cannot reach a subclass override; textColor goes
     * into state and iconSize into count.
     */
    public final void setIconInfo(int textColor, Drawable iconState, int iconSize) {
        this.state = textColor;
        this.icon = iconState;
        this.count = iconSize;
    }

}
