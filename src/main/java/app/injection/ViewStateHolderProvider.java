/*
 * Supplies the ViewStateHolder returned by AppModule.getViewStateHolder, with no other
 * dependencies.
 */
package app.injection;

import app.di.AppModule;
import dagger.internal.Preconditions;
import app.graphics.ViewStateHolder;

import dagger.internal.Factory;

public final class ViewStateHolderProvider implements Factory {
    public final AppModule module;

    public ViewStateHolderProvider(AppModule module) {
        this.module = module;
    }

    @Override
    public Object get() {
        ViewStateHolder holder = module.getViewStateHolder();
        // A null holder makes get() throw NullPointerException carrying this message.
        Preconditions.checkNotNull(holder, "Cannot return null from a non-@Nullable @Provides method");
        return holder;
    }
}
