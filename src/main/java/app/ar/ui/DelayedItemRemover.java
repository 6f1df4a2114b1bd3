/*
 * A Runnable that, when run, posts the hint's removal onto the adapter's handler, so the removal
 * happens on that handler's thread whichever thread runs this.
 */
package app.ar.ui;

public class DelayedItemRemover implements Runnable {
    public final ManeuverListAdapter list;
    public final TutorialHint entry;

    public DelayedItemRemover(ManeuverListAdapter list, TutorialHint entry) {
        this.list = list;
        this.entry = entry;
    }

    @Override
    public void run() {
        list.handler.post(new Runnable() {
            @Override
            public void run() {
                list.remove(entry);
            }
        });
    }
}
