/*
 * Observable expanded or collapsed flag whose toggle also sends a backlight event on its context.
 */
package app.map.panel;

import android.content.Context;

import app.backlight.BacklightManagerBase;

public class ToggleableState extends Observable {
    public boolean expanded;
    public final Context context;

    public ToggleableState(Context context, boolean expanded) {
        this.expanded = expanded;
        this.context = context;
    }

    public void toggle() {
        BacklightManagerBase.sendEvent(context);
        boolean wasExpanded = expanded;
        expanded = !wasExpanded;
        // Negation always changes the value, so every toggle notifies observers.
        if (wasExpanded != expanded) {
            notifyObservers();
        }
    }
}
