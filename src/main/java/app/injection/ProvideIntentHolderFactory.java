package app.injection;

import android.content.Context;

import app.billing.market.IntentHolder;
import app.util.ViewUtils;

import p.c.c;
import r.a.a;

/**
 * each get() resolves the Context again and calls the module; the holder is null-checked before it
 * is returned
 */
public final class ProvideIntentHolderFactory implements c<IntentHolder> {
    public final a<Context> contextProvider;
    public final AppModule module;

    public ProvideIntentHolderFactory(AppModule appModule, a<Context> contextProvider) {
        this.module = appModule;
        this.contextProvider = contextProvider;
    }

    @Override
    public IntentHolder get() {
        IntentHolder holder = this.module.provideIntentHolder(this.contextProvider.get());
        ViewUtils.checkNotNull(holder, "Cannot return null from a non-@Nullable @Provides method");
        return holder;
    }
}
