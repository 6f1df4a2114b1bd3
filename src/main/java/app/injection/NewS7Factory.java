package app.injection;

import r.a.a;

/**
 * every get() creates a new inner factory bound to this component instance
 */
public class NewS7Factory implements a<AppComponent2.S7SubcomponentFactory> {
    public final AppComponent2 component;

    public NewS7Factory(AppComponent2 appComponent2) {
        this.component = appComponent2;
    }

    @Override
    public AppComponent2.S7SubcomponentFactory get() {
        return this.component.new S7SubcomponentFactory(null);
    }
}
