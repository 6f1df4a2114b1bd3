/*
 * Clickable text span that runs its action on tap, then clears the widget's pressed state.
 */
package app.ui3;

import android.text.style.ClickableSpan;
import android.view.View;

public final class ActionSpan extends ClickableSpan {
    public final Runnable action;

    public ActionSpan(Runnable action) {
        this.action = action;
    }

    @Override
    public void onClick(View widget) {
        this.action.run();
        widget.setPressed(false);
    }
}
