/*
 * Delegates every get to AppModule.provideDrivingDetector, which needs no dependencies. Nothing is
 * cached, and a null result is rejected with a NullPointerException.
 */
package app.injection;

import app.di.AppModule;
import dagger.internal.Preconditions;
import dagger.internal.Factory;
import app.activity.DrivingDetector;


public final class ProvideDrivingDetectorFactory implements Factory<DrivingDetector> {
    public final AppModule module;

    public ProvideDrivingDetectorFactory(AppModule appModule) {
        this.module = appModule;
    }

    @Override
    public DrivingDetector get() {
        DrivingDetector detector = this.module.provideDrivingDetector();
        Preconditions.checkNotNull(detector, "Cannot return null from a non-@Nullable @Provides method");
        return detector;
    }
}
