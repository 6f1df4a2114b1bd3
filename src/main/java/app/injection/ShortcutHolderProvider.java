/*
 * Supplies the ShortcutHolder returned by AppModule.createShortcutHolder, which takes no
 * arguments.
 */
package app.injection;

import app.di.AppModule;
import dagger.internal.Preconditions;
import app.ui2.ShortcutHolder;

import dagger.internal.Factory;

public final class ShortcutHolderProvider implements Factory {
    public final AppModule module;

    public ShortcutHolderProvider(AppModule module) {
        this.module = module;
    }

    @Override
    public Object get() {
        ShortcutHolder holder = module.createShortcutHolder();
        // A null holder throws NullPointerException with this message instead of being injected.
        Preconditions.checkNotNull(holder, "Cannot return null from a non-@Nullable @Provides method");
        return holder;
    }
}
