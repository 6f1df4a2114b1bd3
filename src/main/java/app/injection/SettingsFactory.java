/*
 * Creates a new AppComponent2.Settings bound to the owning component on every get(); a null owner
 * throws NullPointerException.
 */
package app.injection;

import javax.inject.Provider;

public class SettingsFactory implements Provider<AppComponent2.Settings> {

    public final AppComponent2 owner;

    public SettingsFactory(final AppComponent2 owner) {

        this.owner = owner;
    }

    @Override
    public AppComponent2.Settings get() {
        return this.owner.new Settings();
    }
}
