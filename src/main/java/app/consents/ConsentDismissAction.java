package app.consents;

import com.app.net.protocol.response.UserConsentsResponse;
import app.listing.BaseActivity;
import app.job.JobDialog;
import com.welrira.constents.UserConsentParcelable;

import i.s_2;
import i.y.d.l_2;

public final class ConsentDismissAction extends l_2 implements i.y.c.a {
    public final UserConsentsResponse $response;
    public final ConsentsManager this$0;

    public ConsentDismissAction(ConsentsManager consentsManager, UserConsentsResponse userConsentsResponse) {
        super(0);
        this.this$0 = consentsManager;
        this.$response = userConsentsResponse;
    }

    @Override
    public Object invoke() {
        UserConsentsResponse userConsentsResponse = this.$response;
        // A null response skips the consent dialog, but the job dialog is still dismissed below.
        if (userConsentsResponse != null) {
            UserConsentHelper helper = this.this$0.helper;
            i.y.c.l_2<? super UserConsentsResponse, ? extends UserConsentParcelable> function1 = helper.provideUserConsents;
            // Without a provideUserConsents mapper the parcelable is null, and
            // displayConsentDialogSafely then shows nothing.
            helper.displayConsentDialogSafely(function1 != null ? (UserConsentParcelable) function1.invoke(userConsentsResponse) : null, this.this$0.message);
        }
        BaseActivity activity = this.this$0.helper.activity;
        if (activity != null) {
            JobDialog.sendDismiss(activity);
        }
        return s_2.a;
    }
}
