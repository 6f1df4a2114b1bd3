/*
 * Single-method callback: accept takes an Event, which declares no members.
 */
package app.ui.balloon.contract;

public interface EventListener {

    void accept(Event event);
}
