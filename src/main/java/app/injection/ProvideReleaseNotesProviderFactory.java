package app.injection;

import android.content.Context;

import app.releasenotes.ReleaseNotesProvider;
import app.util.ViewUtils;

import p.c.c;
import r.a.a;

/**
 * each get() resolves the Context again and passes it to the module; the result is null-checked
 * before it is returned
 */
public final class ProvideReleaseNotesProviderFactory implements c<ReleaseNotesProvider> {
    public final a<Context> contextProvider;
    public final AppModule module;

    public ProvideReleaseNotesProviderFactory(AppModule appModule, a<Context> contextProvider) {
        this.module = appModule;
        this.contextProvider = contextProvider;
    }

    @Override
    public ReleaseNotesProvider get() {
        ReleaseNotesProvider notesProvider = this.module.provideReleaseNotesProvider(this.contextProvider.get());
        ViewUtils.checkNotNull(notesProvider, "Cannot return null from a non-@Nullable @Provides method");
        return notesProvider;
    }
}
