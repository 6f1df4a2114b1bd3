/*
 * Creates a new AppComponent2.Task bound to the owning component on every get(); a null owner
 * throws NullPointerException.
 */
package app.injection;

import javax.inject.Provider;

public class TaskFactory implements Provider<AppComponent2.Task> {

    public final AppComponent2 owner;

    public TaskFactory(final AppComponent2 owner) {

        this.owner = owner;
    }

    @Override
    public AppComponent2.Task get() {
        return this.owner.new Task();
    }
}
