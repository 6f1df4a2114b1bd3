/*
 * Zero-argument Kotlin callback that, when run, shows the consent dialog for a captured consents
 * response and then dismisses the wait dialog. It reaches the helper, the consent mapper and the
 * message through the ConsentsManager it was given.
 */
package app.consents;

import game.response.messages.ConsentsResponse;
import app.listing.BaseActivity;
import app.job.JobDialog;
import com.welrira.constents.UserConsentParcelable;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class ConsentDismissAction extends Lambda implements kotlin.jvm.functions.Function0 {
    public final ConsentsResponse response;
    public final ConsentsManager manager;

    public ConsentDismissAction(ConsentsManager consentsManager, ConsentsResponse userConsentsResponse) {
        super(0);
        this.manager = consentsManager;
        this.response = userConsentsResponse;
    }

    @Override
    public Object invoke() {
        ConsentsResponse userConsentsResponse = this.response;
        // A null response skips the dialog but still falls through to the dismissal below.
        if (userConsentsResponse != null) {
            UserConsentHelper helper = this.manager.helper;
            kotlin.jvm.functions.Function1<? super ConsentsResponse, ? extends UserConsentParcelable> function1 = helper.provideUserConsents;
            // With no provideUserConsents mapper set, null is passed, and
            // displayConsentDialogSafely then shows nothing and defers nothing.
            helper.displayConsentDialogSafely(function1 != null ? (UserConsentParcelable) function1.invoke(userConsentsResponse) : null, this.manager.message);
        }
        BaseActivity activity = this.manager.helper.activity;
        // With no attached activity the dismissal is skipped, not deferred.
        if (activity != null) {
            JobDialog.sendDismiss(activity);
        }
        return Unit.INSTANCE;
    }
}
