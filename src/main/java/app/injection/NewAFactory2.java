/*
 * Provider bound to one AppModuleComponent, which is nested inside AppComponent2. Each get creates
 * a fresh NestedASubcomponentFactory as an inner instance of that component and passes null to its
 * constructor, so no factory is reused between calls.
 */
package app.injection;

import javax.inject.Provider;

public class NewAFactory2 implements Provider<AppComponent2.AppModuleComponent.NestedASubcomponentFactory> {
    public final AppComponent2.AppModuleComponent component;

    public NewAFactory2(AppComponent2.AppModuleComponent appModuleComponent) {
        this.component = appModuleComponent;
    }

    @Override
    public AppComponent2.AppModuleComponent.NestedASubcomponentFactory get() {
        return this.component.new NestedASubcomponentFactory(null);
    }
}
