/*
 * Implementations here return a non-negative number on a match and -1 when there is none.
 */
package app.search3;

public interface Matcher {
    int indexOf(String text);
}
