/*
 * Supplies OfflineMapDownloadFactory objects through the raw Provider interface, each created as
 * an inner instance of the held AppComponent with a null argument.
 */
package app.injection;

import javax.inject.Provider;

public class OfflineMapDownloadFactoryProvider implements Provider {
    public final AppComponent component;

    public OfflineMapDownloadFactoryProvider(AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        // Each call yields a new factory instance.
        return component.new OfflineMapDownloadFactory(null);
    }
}
