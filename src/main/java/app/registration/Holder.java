/*
 * Declares a generic interface with one type parameter V and no methods.
 */
package app.registration;

public interface Holder<V> {
}
