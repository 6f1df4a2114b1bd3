package app.injection;

import app.ui2.ShortcutHolder;
import app.util.ViewUtils;

import app.injection.Factory;

/**
 * Keeps no instance, so each get() calls the module again; any sharing of holders is up to the
 * module.
 */
public final class ShortcutHolderProvider implements Factory {
    public final AppModule module;

    public ShortcutHolderProvider(AppModule module) {
        this.module = module;
    }

    @Override
    public Object get() {
        ShortcutHolder holder = module.createShortcutHolder();
        ViewUtils.checkNotNull(holder, "Cannot return null from a non-@Nullable @Provides method");
        return holder;
    }
}
