package app.gps;

import app.model2.LocationInfo;
import app.model2.PromptInfo;

/**
 * A feature fed with the user's position (location sharing). The implementation keeps the last
 * position, shares it while a token is set and follows the user's consents.
 */
public interface LocationFeature {
    void updatePosition(boolean z, LocationInfo locationInfo, float f, boolean z2);

    void stopSharingLocation();

    void release();

    void startSharingLocation(String str);

    boolean isSharingLocation();

    void handleUserConsentsChanged(PromptInfo[] promptInfoArr);
}
