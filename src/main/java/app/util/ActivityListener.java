package app.util;

import android.app.Activity;

/**
 * Work that runs for a screen and needs the screen while it is shown: the screen connects itself
 * when its core service is bound and disconnects on pause.
 */
public interface ActivityListener<A extends Activity> {

    void connectToActivity(A activity);

    void disconnectFromActivity();
}
