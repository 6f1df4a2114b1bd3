/*
 * A MessageCounter whose count is zero on every call.
 */
package app.messaging;

public class ZeroCounter implements MessageCounter {

    @Override
    public int count() {
        return 0;
    }
}
