/*
 * Provider bound to one AppModuleComponent, which is nested inside AppComponent2. Each get creates
 * a fresh NestedOSubcomponentFactory as an inner instance of that component and passes null to its
 * constructor, so no factory is reused between calls.
 */
package app.injection;

import javax.inject.Provider;

public class NewO2Factory implements Provider<AppComponent2.AppModuleComponent.NestedOSubcomponentFactory> {
    public final AppComponent2.AppModuleComponent component;

    public NewO2Factory(AppComponent2.AppModuleComponent appModuleComponent) {
        this.component = appModuleComponent;
    }

    @Override
    public AppComponent2.AppModuleComponent.NestedOSubcomponentFactory get() {
        return this.component.new NestedOSubcomponentFactory(null);
    }
}
