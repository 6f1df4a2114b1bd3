/*
 * View model bound into the map fragment; its constructor and start, which is called on attach, do
 * nothing.
 */
package app.map.mvvm;

import android.support.annotation.NonNull;

import app.map.speed.contract.SpeedOverlayProvider;

public final class MapViewModel {
    public MapViewModel(@NonNull SpeedOverlayProvider userActionListener) {

    }

    public void start()
    {

    }
}
