/*
 * Single-method callback that is handed a RouteAlternatives instance.
 */
package app.manager;

public interface AlternativesListener {
    void onAlternativesReady(RouteAlternatives alternatives);
}
