/*
 * Creates a new AppComponent2.Result bound to the owning component on every get(); a null owner
 * throws NullPointerException.
 */
package app.injection;

import javax.inject.Provider;

public class ResultFactory implements Provider<AppComponent2.Result> {

    public final AppComponent2 owner;

    public ResultFactory(final AppComponent2 owner) {

        this.owner = owner;
    }

    @Override
    public AppComponent2.Result get() {
        return this.owner.new Result();
    }
}
