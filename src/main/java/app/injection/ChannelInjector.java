/*
 * Dagger-android members injector for WidgetProvider, with its factory nested below.
 */
package app.injection;

import app.widget.provider.WidgetProvider;

import dagger.android.AndroidInjector;

public interface ChannelInjector extends AndroidInjector<WidgetProvider> {
    interface ChannelInjectorBuilder extends AndroidInjector.Factory<WidgetProvider> {}
}
