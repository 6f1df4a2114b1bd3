/*
 * Declares copy returning a Copyable; implementers decide what that result holds.
 */
package app.ui.balloon.contract;

public interface Copyable {
    Copyable copy();
}
