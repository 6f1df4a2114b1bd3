/*
 * Creates a new AppComponent2.ProductA bound to the owning component on every get(); a null owner
 * throws NullPointerException.
 */
package app.injection;

import javax.inject.Provider;

public class ProductAFactory implements Provider<AppComponent2.ProductA> {

    public final AppComponent2 owner;

    public ProductAFactory(final AppComponent2 owner) {

        this.owner = owner;
    }

    @Override
    public AppComponent2.ProductA get() {
        return this.owner.new ProductA();
    }
}
