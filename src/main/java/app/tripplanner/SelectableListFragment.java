/*
 * Defers a list selection until the fragment is resumed. setPendingSelection applies it at once if
 * the fragment is resumed, otherwise onResume applies it; -1 means nothing is pending.
 */
package app.tripplanner;

import android.os.Bundle;

public class SelectableListFragment extends BaseListFragment {

    public int pendingSelection;

    public void setPendingSelection(int position) {
        this.pendingSelection = position;

        if (this.isResumed() && pendingSelection != -1) {
            getListView();
            getListView().setSelection(this.pendingSelection);
            // Resetting to -1 re-enters this method once, and the -1 check stops further
            // recursion.
            this.setPendingSelection(-1);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setPendingSelection(-1);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (pendingSelection != -1) {
            getListView();
            getListView().setSelection(this.pendingSelection);
            this.setPendingSelection(-1);
        }
    }
}
