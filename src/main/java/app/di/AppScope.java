/*
 * Declares an empty interface with no methods, constants or supertypes.
 */
package app.di;

public interface AppScope {
}
