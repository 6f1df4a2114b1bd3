/*
 * Builds an AnalyticsListener via AppModule.createAnalyticsListener from a Context and an
 * AnalyticsSink, fetching both from their providers on each get().
 */
package app.injection;

import app.di.AppModule;
import dagger.internal.Preconditions;
import android.content.Context;

import app.analytics2.AnalyticsListener;
import app.analytics2.AnalyticsSink;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ImageLoaderFactory implements Factory {
    public final AppModule module;
    public final Provider<Context> contextProvider;
    /**
     * Despite its name, this provider carries the AnalyticsSink passed as the second constructor
     * argument.
     */
    public final Provider<AnalyticsSink> configProvider;

    public ImageLoaderFactory(
            AppModule module, Provider<Context> provider1, Provider<AnalyticsSink> provider2) {
        this.module = module;
        this.contextProvider = provider1;
        this.configProvider = provider2;
    }

    @Override
    public Object get() {
        // Nothing is cached, so each call returns what the module returns, and a null fails the
        // check below.
        AnalyticsListener result = this.module.createAnalyticsListener(contextProvider.get(), configProvider.get());
        Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
        return result;
    }
}
