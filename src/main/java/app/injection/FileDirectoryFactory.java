/*
 * Yields a Token from AppModule.createToken on each get(), with no other inputs. A null Token
 * makes get() throw a NullPointerException instead of returning it.
 */
package app.injection;

import app.di.AppModule;
import app.callbacks.Token;
import dagger.internal.Preconditions;

public final class FileDirectoryFactory implements dagger.internal.Factory {
    public final AppModule module;

    public FileDirectoryFactory(AppModule module) {
        super();
        this.module = module;
    }

    @Override 
    public Object get() {
         Token result = module.createToken();
        Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
        return result;
    }
}
