/*
 * Provider bound to one AppModuleComponent, which is nested inside AppComponent2. Each get creates
 * a fresh NestedCSubcomponentFactory as an inner instance of that component and passes null to its
 * constructor, so no factory is reused between calls.
 */
package app.injection;

import javax.inject.Provider;

public class NewCFactory implements Provider<AppComponent2.AppModuleComponent.NestedCSubcomponentFactory> {
    public final AppComponent2.AppModuleComponent component;

    public NewCFactory(AppComponent2.AppModuleComponent appModuleComponent) {
        this.component = appModuleComponent;
    }

    @Override
    public AppComponent2.AppModuleComponent.NestedCSubcomponentFactory get() {
        return this.component.new NestedCSubcomponentFactory(null);
    }
}
