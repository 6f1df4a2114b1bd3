package app.injection;

import android.content.Context;

import app.preferences.NEPersistentPreferences;
import app.util.NullChecks;

import r.a.a;

public final class ContextServiceFactory implements p.c.c {
    public final AppModule module;
    public final a<Context> contextProvider;

    public ContextServiceFactory(AppModule module, a<Context> contextProvider) {
        super();
        this.module = module;
        this.contextProvider = contextProvider;
    }

    /**
     * This is static, so a caller with only a module and a context can build preferences. get()
     * routes through it too, so both paths share the null check.
     */
    public static NEPersistentPreferences provideFileManager(AppModule instance, Context context) {
        NEPersistentPreferences result = instance.createPersistentPreferences(context);
        NullChecks.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
        return result;
    }

    @Override 
    public Object get() {
        return provideFileManager(module, contextProvider.get());
    }
}
