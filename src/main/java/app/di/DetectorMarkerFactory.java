/*
 * Builds a DetectorMarker through AppModule.createActivityRecognizerHandle from nine provided
 * inputs: GPS location, a marker, a lifecycle listener, a token, a driving detector, an idle task
 * runner, persistent preferences, a floating feature and a log event sender. The constructor only
 * stores the providers. Each get() resolves all of them again and calls the module anew.
 */
package app.di;

import static dagger.internal.Preconditions.checkNotNull;

import app.floating.FloatingFeature;
import app.activity.DrivingDetector;
import g.a.vg.s2.api.DetectorMarker;
import app.gps.GpsLocationManager;
import app.network.session.IdleTaskRunner;
import app.logs.wrapper.LogEventSenderApi;
import app.preferences.PersistentPreferences;
import app.callbacks.ActivityLifecycleListener;
import app.callbacks.Marker;
import app.callbacks.Token;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class DetectorMarkerFactory implements Factory<DetectorMarker> {

  public final AppModule module;
  public final Provider<GpsLocationManager> gpsLocationManager;
  public final Provider<Marker> marker;
  public final Provider<ActivityLifecycleListener> lifecycleListener;
  public final Provider<Token> token;
  public final Provider<DrivingDetector> drivingDetector;
  public final Provider<IdleTaskRunner> idleTaskRunner;
  public final Provider<PersistentPreferences> preferences;
  public final Provider<FloatingFeature> floatingFeature;
  public final Provider<LogEventSenderApi> logEventSender;

  /**
   * Parameter order mirrors the argument order in get(). Keep both aligned with the module method
   * when adding or removing an input.
   */
  public DetectorMarkerFactory(AppModule module, Provider<GpsLocationManager> gpsLocationManager, Provider<Marker> marker, Provider<ActivityLifecycleListener> lifecycleListener, Provider<Token> token, Provider<DrivingDetector> drivingDetector, Provider<IdleTaskRunner> idleTaskRunner, Provider<PersistentPreferences> preferences, Provider<FloatingFeature> floatingFeature, Provider<LogEventSenderApi> logEventSender) {
    this.module = module;
    this.gpsLocationManager = gpsLocationManager;
    this.marker = marker;
    this.lifecycleListener = lifecycleListener;
    this.token = token;
    this.drivingDetector = drivingDetector;
    this.idleTaskRunner = idleTaskRunner;
    this.preferences = preferences;
    this.floatingFeature = floatingFeature;
    this.logEventSender = logEventSender;
  }

  @Override
  public DetectorMarker get() {
    // Providers are resolved left to right in the module's parameter order. If one throws, the
    // later ones are not resolved and no marker is built.
    DetectorMarker detectorMarker = module.createActivityRecognizerHandle(gpsLocationManager.get(), marker.get(), lifecycleListener.get(), token.get(), drivingDetector.get(), idleTaskRunner.get(), preferences.get(), floatingFeature.get(), logEventSender.get());
    // Throws a NullPointerException with this message if the module returns null.
    checkNotNull(detectorMarker, "Cannot return null from a non-@Nullable @Provides method");
    return detectorMarker;
  }
}
