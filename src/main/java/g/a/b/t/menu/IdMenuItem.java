/*
 * Menu item titled by a numeric id, e.g. id 42 gives title "42".
 */
package g.a.b.t.menu;

import android.view.View;

public class IdMenuItem extends MenuItem2 {
    public final String secondaryId;
    public final boolean pinned;

    public IdMenuItem(long id, String subtitle, long relatedId, boolean pinned, View.OnClickListener clickListener) {
        super(Long.toString(id), subtitle, clickListener, 0);
        this.secondaryId = Long.toString(relatedId);
        this.pinned = pinned;
    }
}
