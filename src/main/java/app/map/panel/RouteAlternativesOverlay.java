package app.map.panel;

import com.welrira.services.navigation.RouteAlternativesInfo;

public class RouteAlternativesOverlay extends Observable {

    public RouteAlternativesInfo alternatives;
    /**
     * Set to true when a non-empty summary list arrives.
     */
    public boolean hasAlternatives;

    public RouteAlternativesOverlay() {
    }

    /**
     * Notifies observers on every call, including when null is passed.
     */
    public void setAlternatives(RouteAlternativesInfo alternatives) {
        this.alternatives = alternatives;

        if (this.alternatives != null && this.alternatives.getSummaries() != null && !this.alternatives.getSummaries().isEmpty()) {
            hasAlternatives = true;
        }

        notifyObservers();
    }
}
