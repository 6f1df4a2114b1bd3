/*
 * Creates a new AppComponent2.ProductC bound to the owning component on every get(); a null owner
 * throws NullPointerException.
 */
package app.injection;

import javax.inject.Provider;

public class ProductCFactory implements Provider<AppComponent2.ProductC> {

    public final AppComponent2 owner;

    public ProductCFactory(final AppComponent2 owner) {

        this.owner = owner;
    }

    @Override
    public AppComponent2.ProductC get() {
        return this.owner.new ProductC();
    }
}
