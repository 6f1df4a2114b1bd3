/*
 * Counter whose limit and value are set by callers and whose advance needs pending cleared first.
 * getTotal returns the same value as getLimit.
 */
package app.render;

public class MutableCounter implements Counter {
    public int limit;
    public int current;
    /**
     * pending starts true, so a caller must set it false before each advance; advance sets it back
     * to true.
     */
    public boolean pending = true;

    @Override
    public int getCurrent() {
        return current;
    }

    @Override
    public int getLimit() {
        return limit;
    }

    @Override
    public int getTotal() {
        return limit;
    }

    public void advance() {
        if (pending) {
            throw new IllegalStateException();
        }
        current++;
        pending = true;
    }
}
