/*
 * Base for list rows: each row carries an ItemType and supplies its layout id, plus a bindView
 * that fills a given view.
 */
package app.util;

import android.view.View;

public abstract class ListItem {

    public final ItemType type;

    public ListItem(ItemType type) {
        this.type = type;
    }

    public abstract View bindView(View convertView);

    public abstract int getLayoutId();

    public enum ItemType {
        /**
         * Each type carries a fixed integer code, 0 to 6 in declaration order.
         */
        BOLD(0), ICON(1), BACKGROUND(2), BOLD_BACKGROUND(3), VALUE(4), NONE(5), VALUE_ONLY(6);

        public final int code;

        ItemType(int code) {
            this.code = code;
        }
    }

}
