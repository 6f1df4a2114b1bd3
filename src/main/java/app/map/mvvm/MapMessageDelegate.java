/*
 * Holds the selection state for map messages, plus a link back to the MapMessagePresenter that was
 * constructed with this delegate.
 */
package app.map.mvvm;

import android.support.annotation.NonNull;

import app.map.panel.SelectionState;

public final class MapMessageDelegate implements MapAction {
    public final SelectionState messageModel;
    public MapMessagePresenter presenter;

    public MapMessageDelegate(@NonNull SelectionState messageModel) {
        this.messageModel = messageModel;
    }
}
