package app.registration.navigation;

import android.app.Activity;
import android.content.Intent;

/**
 * A sign-in service (Facebook, Google) that works through the registration activity: it is
 * attached when the activity is created and gets every activity result.
 */
public interface RegistrationActivityHandler {

    void attach(Activity activity);

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
