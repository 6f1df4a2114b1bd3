package app.injection;

import android.content.Context;

import app.map.render.listener.MapEventTag;
import app.util.ViewUtils;

import p.c.c;
import r.a.a;

/**
 * each get() resolves the Context again and calls the module; the tag is null-checked before it is
 * returned
 */
public final class ProvideMapEventTagFactory implements c<MapEventTag> {
    public final a<Context> contextProvider;
    public final AppModule module;

    public ProvideMapEventTagFactory(AppModule appModule, a<Context> contextProvider) {
        this.module = appModule;
        this.contextProvider = contextProvider;
    }

    @Override
    public MapEventTag get() {
        MapEventTag tag = this.module.provideMapEventTag(this.contextProvider.get());
        ViewUtils.checkNotNull(tag, "Cannot return null from a non-@Nullable @Provides method");
        return tag;
    }
}
