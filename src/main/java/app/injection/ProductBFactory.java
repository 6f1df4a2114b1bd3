/*
 * Creates a new AppComponent2.ProductB bound to the owning component on every get(); a null owner
 * throws NullPointerException.
 */
package app.injection;

import javax.inject.Provider;

public class ProductBFactory implements Provider<AppComponent2.ProductB> {

    public final AppComponent2 owner;

    public ProductBFactory(final AppComponent2 owner) {

        this.owner = owner;
    }

    @Override
    public AppComponent2.ProductB get() {
        return this.owner.new ProductB();
    }
}
