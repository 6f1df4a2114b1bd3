/*
 * Adds no members to Toggleable; implementers provide only setEnabled.
 */
package app.ui.balloon.contract;

public interface Lockable extends Toggleable {
}
