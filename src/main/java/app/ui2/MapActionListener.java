/*
 * Empty marker interface in this package; it declares no methods.
 */
package app.ui2;

public interface MapActionListener {
}
