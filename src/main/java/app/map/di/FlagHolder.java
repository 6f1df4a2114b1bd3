/*
 * Carries one boolean, fixed at construction and read as enabled.
 */
package app.map.di;

public class FlagHolder {

    public final boolean enabled;

    public FlagHolder(boolean enabled) {
        this.enabled = enabled;
    }
}
