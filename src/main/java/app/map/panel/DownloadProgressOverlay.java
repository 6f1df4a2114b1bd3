/*
 * Observable download percentage that notifies only when the stored value changes.
 */
package app.map.panel;

import app.search.list.ListEntry;

public class DownloadProgressOverlay extends Observable implements ListEntry {

    public int percent;

    public void setPercent(int value) {
        // Stored modulo 100: 100 becomes 0 and 150 becomes 50, while negative values stay
        // negative.
        int percent = value % 100;
        if (this.percent != percent) {
            this.percent = percent;
            notifyObservers();
        }
    }
}
