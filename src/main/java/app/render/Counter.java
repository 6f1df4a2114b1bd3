/*
 * Read-only view of a counter's current value, limit and total.
 */
package app.render;

public interface Counter {
    int getCurrent();
    int getLimit();
    int getTotal();
}
