/*
 * Memberless type that EventListener.accept receives; it exposes no methods.
 */
package app.ui.balloon.contract;

public interface Event {
}
