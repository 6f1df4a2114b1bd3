/*
 * Empty marker interface with no members, implemented by Path2.
 */
package app.manager;

public interface PathSource {
}
