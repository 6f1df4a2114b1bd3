/*
 * Receives the result of a config load, which may be null.
 */
package g.a.sg.a.config;

public interface ConfigCallback {
    void onConfigLoaded(DataLimitConfig config);
}
