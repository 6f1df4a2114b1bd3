/*
 * Creates a new AppComponent2.Item bound to the owning component on every get(); a null owner
 * throws NullPointerException.
 */
package app.injection;

import javax.inject.Provider;

public class ItemFactory implements Provider<AppComponent2.Item> {

    public final AppComponent2 owner;

    public ItemFactory(final AppComponent2 owner) {

        this.owner = owner;
    }

    @Override
    public AppComponent2.Item get() {
        return this.owner.new Item();
    }
}
