/*
 * Declares the map component; its nested builder is typed as Holder of MapComponent.
 */
package app.map.di;

import app.registration.Holder;

public interface MapComponent {

    public interface MapComponentBuilder extends Holder<MapComponent> {
    }
}
