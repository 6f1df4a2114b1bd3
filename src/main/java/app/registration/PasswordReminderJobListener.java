/*
 * Receives the outcome of a ClientConfigRequest job and routes it through the controller held by a
 * PasswordReminderPresenterHolder. An error goes to that RegistrationController's onErrorOccured.
 * A ResponseType131143 result makes the controller's navigator show the PASSWORD_REMINDER screen.
 * Both paths need the holder's controller to be set first, because getOnPasswordRemindedListener
 * throws while it is null.
 */
package app.registration;

import android.content.Context;
import app.listing.ActivityJobHandler;
import app.registration.navigation.RegistrationNavigator;
import app.registration2.RegistrationController;
import app.registration2.RegistrationScreen;
import app.request.CancelableTask;
import app.request.ClientConfigRequest;
import app.error.ResourceError;
import game.response.messages.ResponseType131143;
import kotlin.jvm.internal.Intrinsics;

public final class PasswordReminderJobListener extends ActivityJobHandler {
    public final PasswordReminderPresenterHolder owner;

    @Override
    public void onJobError(CancelableTask job, ResourceError e) {
        // The job is cast before the null test, so a job of another type fails with
        // ClassCastException rather than with the null check.
        if ((ClientConfigRequest) job == null) {
            Intrinsics.checkParameterIsNotNull(job, "job");
            throw null;
        } else if (e == null) {
            Intrinsics.checkParameterIsNotNull(e, "e");
            throw null;
        } else {
            ((RegistrationController)this.owner.getOnPasswordRemindedListener()).onErrorOccured(e);
        }
    }

    @Override
    public void onJobResult(CancelableTask job, Object result) {
        // Both casts run before the null checks, so a mismatched type fails at once.
        ClientConfigRequest request = (ClientConfigRequest) job;
        ResponseType131143 response = (ResponseType131143) result;
        if (request == null) {
            Intrinsics.checkParameterIsNotNull(request, "job");
            throw null;
        } else if (response == null) {
            Intrinsics.checkParameterIsNotNull(response, "result");
            throw null;
        } else {
            // Navigation goes through the controller's registrationViewPresenter, which must
            // already be set; if it is not, this throws instead of navigating.
            RegistrationNavigator navigator = ((RegistrationController)this.owner.getOnPasswordRemindedListener()).registrationViewPresenter;
            if (navigator == null) {
                Intrinsics.throwUninitializedPropertyAccessException("registrationViewPresenter");
                throw null;
            }
            // The response content is not read; any non-null result leads to the same screen.
            navigator.navigateTo(RegistrationScreen.PASSWORD_REMINDER);
        }
    }

    /**
     * context and toastAbove go unchanged to ActivityJobHandler.
     */
    public PasswordReminderJobListener(PasswordReminderPresenterHolder owner, Context context, boolean toastAbove) {
        super(context, toastAbove);
        this.owner = owner;
    }
}
