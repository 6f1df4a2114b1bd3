package g.a.b.t.menu;

import android.view.View;

/**
 * Each constructor sets enabled from the click listener, so a null listener leaves the item
 * disabled.
 */
public class MenuItem2 {
    public Object tag;
    public boolean enabled = true;
    public String title;
    public String description;
    public String hint;
    public final String subtitle;
    public View.OnClickListener clickListener;
    public Integer iconRes;
    public int flags;

    public MenuItem2(String title, String subtitle, View.OnClickListener clickListener, int flags) {
        this.title = title;
        this.subtitle = subtitle;
        this.clickListener = clickListener;
        this.flags = flags;
        this.enabled = clickListener != null;
    }

    public MenuItem2(String title, String description, String hint, String subtitle, View.OnClickListener clickListener) {
        this.title = title;
        this.description = description;
        this.hint = hint;
        this.subtitle = subtitle;
        this.flags = 0;
        this.clickListener = clickListener;
        this.enabled = clickListener != null;
    }

    /**
     * Creates an item titled by a string resource: the title stays null and the list adapter shows
     * the string of iconRes (ListItemAdapter.resolveTitle). iconRes stays null for items built by
     * the other constructors.
     */
    public MenuItem2(int iconRes, View.OnClickListener clickListener) {
        this.iconRes = iconRes;
        this.subtitle = null;
        this.clickListener = clickListener;
        this.flags = 0;
        this.enabled = clickListener != null;
    }

    public String getSubtitle() {
        return this.subtitle;
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        // Because of |=, setting a listener can only enable the item. Passing null leaves enabled
        // unchanged.
        this.enabled |= clickListener != null;
    }
}
