/*
 * Dagger factory that builds a new ContextHolder on each get call, taking a fresh Context from the
 * injected provider each time.
 */
package app.tiles;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContextHolderFactory implements Factory {

    public final Provider<Context> contextProvider;

    public ContextHolderFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override public ContextHolder get() {
        return new ContextHolder(contextProvider.get());
    }
}
