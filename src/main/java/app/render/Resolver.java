/*
 * Lookup contract: view bounds from a string, and an int from an index and a name.
 */
package app.render;

public interface Resolver {
    ViewBounds lookupFont(String s);

    int lookupIndex(int index, String name);
}
