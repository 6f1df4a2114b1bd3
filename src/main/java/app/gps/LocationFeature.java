package app.gps;

import app.model2.LocationInfo;
import app.model2.PromptInfo;

/**
 * A feature fed with the user's position (location sharing). The implementation keeps the last
 * position, shares it while a token is set and follows the user's consents.
 */
public interface LocationFeature extends LocationSubscriber {
    void updatePosition(boolean accepted, LocationInfo position, float speed, boolean hasFix);

    /** The GPS manager hands each position on as updatePosition. */
    @Override
    default void positionUpdated(boolean accepted, LocationInfo position, float speed, boolean hasFix) {
        updatePosition(accepted, position, speed, hasFix);
    }

    void stopSharingLocation();

    void release();

    void startSharingLocation(String token);

    boolean isSharingLocation();

    void handleUserConsentsChanged(PromptInfo[] promptInfoArr);
}
