package app.injection;

import app.callbacks.Token;
import app.util.NullChecks;

public final class FileDirectoryFactory implements p.c.c {
    public final AppModule module;

    public FileDirectoryFactory(AppModule module) {
        super();
        this.module = module;
    }

    @Override 
    public Object get() {
         // Has no dependencies. Each get() asks the module for a Token again.
         Token result = module.createToken();
        NullChecks.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
        return result;
    }
}
