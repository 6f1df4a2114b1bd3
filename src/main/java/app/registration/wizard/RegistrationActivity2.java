/*
 * Adds to the registration base activity a pending-request flag and helpers that switch the submit
 * button and registration views between states, send error text to fields, and move focus away
 * from inputs. inProgress drives hasPendingRequest and survives recreation through the
 * "in.progress" key in the saved state. Subclasses can override getRegistrationViews and
 * getSubmitButtonId to change which views and which button are switched.
 */
package app.registration.wizard;

import android.os.Bundle;
import android.view.View;

import com.welrira.WelriRa.R;
import com.welrira.view.ProgressButton;
import com.welrira.view.RegistrationLayout;

import app.listing.KeyboardHelper;
import app.ui3.ErrorMessageTarget;

import java.util.Collections;
import java.util.List;

public abstract class RegistrationActivity2 extends BaseRegistrationActivity {

    public KeyboardHelper stateHelper;
    public boolean inProgress;

    public List<View> getRegistrationViews() {
        return Collections.singletonList(findViewById(R.id.registration_root));
    }

    public int getSubmitButtonId() {
        return R.id.forward_button;
    }

    @Override
    public boolean hasPendingRequest() {
        return inProgress;
    }

    /**
     * Puts the submit button in its idle state and makes every registration view visible.
     */
    public void showProgress() {
        ((ProgressButton) findViewById(getSubmitButtonId())).showIdleState();

        for (View view : getRegistrationViews()) {
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Puts the submit button in its progress state and hides every registration view with GONE.
     */
    public void hideProgress() {
        ((ProgressButton) findViewById(getSubmitButtonId())).showProgressState();

        for (View view : getRegistrationViews()) {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * The layout first records the focused field; focus_thief is then made focusable in touch mode
     * so requestFocusFromTouch can give it the focus.
     */
    public void resetFocus() {
        ((RegistrationLayout) findViewById(R.id.registration_root_layout)).rememberFocus();
        View focusThief = findViewById(R.id.focus_thief);
        focusThief.setFocusableInTouchMode(true);
        focusThief.requestFocusFromTouch();
    }

    public void setErrorMessage2(int fieldViewId, String message) {
        View view = findViewById(fieldViewId);

        // Views that are not ErrorMessageTarget are ignored, and so is an id that finds no view.
        if (view instanceof ErrorMessageTarget) {
            ((ErrorMessageTarget) view).setErrorMessage(message);
        }
    }

    public void setErrorResource(int viewId, int errorMessage) {
        // A resource id of 0 or less clears the error by passing null.
        setErrorMessage2(viewId, errorMessage > 0 ? getString(errorMessage) : null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        stateHelper = new KeyboardHelper(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("in.progress", hasPendingRequest());
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Only the flag is restored; setInProgress2 is what also updates the button.
        inProgress = savedInstanceState.getBoolean("in.progress", false);
    }

    /**
     * Keeps the flag and the button's progress state in step.
     */
    public void setInProgress2(boolean inProgress) {
        this.inProgress = inProgress;
        ((ProgressButton) findViewById(getSubmitButtonId())).setInProgress(inProgress);
    }
}
