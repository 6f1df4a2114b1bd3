/*
 * Each get() returns a new ListingEntryInjectorFactory tied to the stored AppModuleComponent
 * rather than to AppComponent2 itself.
 */
package app.injection;

import javax.inject.Provider;

public class ListingEntryInjectorFactoryProvider implements Provider {
    public final AppComponent2.AppModuleComponent component;

    public ListingEntryInjectorFactoryProvider(AppComponent2.AppModuleComponent appModuleComponent) {
        this.component = appModuleComponent;
    }

    @Override
    public Object get() {
        return this.component.new ListingEntryInjectorFactory(null);
    }
}
