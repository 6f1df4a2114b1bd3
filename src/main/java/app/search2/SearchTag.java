/*
 * Declares an empty interface with no members, adding no behaviour.
 */
package app.search2;

public interface SearchTag {
}
