package app.tiles;

import android.content.Context;

import p.c.c;

import r.a.a;

public final class ContextHolderFactory implements c {

    public final a<Context> contextProvider;

    public ContextHolderFactory(a<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    /**
     * Builds a new holder on each call, fetching the context from the provider every time.
     */
    @Override public ContextHolder get() {
        return new ContextHolder(contextProvider.get());
    }
}
