/*
 * Empty marker type; ComponentManager casts instances of it to DaggerAppComponent before it builds
 * any child component.
 */
package app.injection;

public interface AppComponent {}
