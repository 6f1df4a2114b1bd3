/*
 * Creates a new AppComponent2.ResultB bound to the owning component on every get(); a null owner
 * throws NullPointerException.
 */
package app.injection;

import javax.inject.Provider;

public class ResultFactoryB implements Provider<AppComponent2.ResultB> {

    public final AppComponent2 owner;

    public ResultFactoryB(final AppComponent2 owner) {

        this.owner = owner;
    }

    @Override
    public AppComponent2.ResultB get() {
        return this.owner.new ResultB();
    }
}
