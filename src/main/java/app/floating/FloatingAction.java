/*
 * Declares a single action with no arguments, run by calling execute.
 */
package app.floating;

public interface FloatingAction {
    void execute();
}
