package app.ui3;

/**
 * One row of a popup menu: its background, icon, text and text color. MenuItemAdapter shows the
 * text through toString.
 */
public class PopupMenuItem {
    public final int backgroundRes;
    public final int iconRes;
    public final String text;
    public final int textColorRes;

    public PopupMenuItem(int backgroundRes, int iconRes, String text, int textColorRes) {
        this.backgroundRes = backgroundRes;
        this.iconRes = iconRes;
        this.text = text;
        this.textColorRes = textColorRes;
    }

    @Override
    public String toString() {
        return text;
    }
}
