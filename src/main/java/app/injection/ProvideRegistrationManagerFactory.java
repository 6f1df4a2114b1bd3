package app.injection;

import android.content.Context;

import app.core.service.RegistrationManager;
import app.util.ViewUtils;

import p.c.c;
import r.a.a;

/**
 * each get() resolves the Context again and calls the module again; nothing is cached in this
 * class
 */
public final class ProvideRegistrationManagerFactory implements c<RegistrationManager> {
    public final a<Context> contextProvider;
    public final AppModule module;

    public ProvideRegistrationManagerFactory(AppModule appModule, a<Context> contextProvider) {
        this.module = appModule;
        this.contextProvider = contextProvider;
    }

    @Override
    public RegistrationManager get() {
        RegistrationManager manager = this.module.provideRegistrationManager(this.contextProvider.get());
        // the module's result is checked against null before it is returned, as the message's
        // non-@Nullable rule requires
        ViewUtils.checkNotNull(manager, "Cannot return null from a non-@Nullable @Provides method");
        return manager;
    }
}
