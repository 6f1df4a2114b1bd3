/*
 * Despite its name, this provides WSubcomponentFactory. Each get builds a new inner instance on
 * the held AppComponent2, passing null.
 */
package app.injection;

import javax.inject.Provider;

public class NewW2Factory2 implements Provider<AppComponent2.WSubcomponentFactory> {
    public final AppComponent2 component;

    public NewW2Factory2(AppComponent2 appComponent2) {
        this.component = appComponent2;
    }

    @Override
    public AppComponent2.WSubcomponentFactory get() {
        return this.component.new WSubcomponentFactory(null);
    }
}
