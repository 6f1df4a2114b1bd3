/*
 * When a watched view loses focus, tells the container's registration root layout to clear its
 * focused view; gaining focus does nothing.
 */
package app.registration.wizard;

import android.view.View;

import com.welrira.WelriRa.R;
import com.welrira.view.RegistrationLayout;

public class RegistrationFocusListener implements View.OnFocusChangeListener {

    public final RegistrationActivity2 container;

    public RegistrationFocusListener(RegistrationActivity2 container) {
        this.container = container;
    }

    @Override
    public void onFocusChange(View view, boolean focused) {
        if (!focused) {
            RegistrationLayout layout = (RegistrationLayout) container.findViewById(R.id.registration_root_layout);
            layout.clearFocusedView();
        }
    }
}
