/*
 * Clears the error of one input container on the credentials screen each time a field gains focus;
 * losing focus leaves the error in place.
 */
package app.registration.wizard;

import android.view.View;

public class InputFocusListener implements View.OnFocusChangeListener {

    public final CredentialsActivity credentialsScreen;
    public final int containerId;

    public InputFocusListener(final CredentialsActivity credentialsScreen, final int containerId) {
        this.credentialsScreen = credentialsScreen;
        this.containerId = containerId;
    }

    @Override
    public void onFocusChange(final View v, final boolean hasFocus) {
        if (hasFocus) {
            credentialsScreen.setErrorMessage2(this.containerId, (String) null);
        }
    }
}
