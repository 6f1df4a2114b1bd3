/*
 * Observable slot for the latest route alternatives. Each set, including a set to null, recomputes
 * hasAlternatives and notifies observers.
 */
package app.map.panel;

import com.welrira.services.navigation.RouteAlternativesInfo;

public class RouteAlternativesOverlay extends Observable {

    public RouteAlternativesInfo alternatives;
    /**
     * Whether the alternatives last set hold a non-empty summary list.
     */
    public boolean hasAlternatives;

    public RouteAlternativesOverlay() {
    }

    public void setAlternatives(RouteAlternativesInfo alternatives) {
        this.alternatives = alternatives;

        // False for null alternatives, a null summary list or an empty summary list.
        hasAlternatives = this.alternatives != null && this.alternatives.getSummaries() != null && !this.alternatives.getSummaries().isEmpty();

        notifyObservers();
    }
}
