package app.injection;

import app.activity.DrivingDetector;
import app.util.ViewUtils;

import p.c.c;

/**
 * takes no dependencies; only the module builds the detector, and the result is null-checked on
 * every get()
 */
public final class ProvideDrivingDetectorFactory implements c<DrivingDetector> {
    public final AppModule module;

    public ProvideDrivingDetectorFactory(AppModule appModule) {
        this.module = appModule;
    }

    @Override
    public DrivingDetector get() {
        DrivingDetector detector = this.module.provideDrivingDetector();
        ViewUtils.checkNotNull(detector, "Cannot return null from a non-@Nullable @Provides method");
        return detector;
    }
}
