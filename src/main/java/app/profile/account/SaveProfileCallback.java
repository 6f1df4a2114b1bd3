/*
 * Listener for the EmailConsentRequest sent by saveProfile. A non-blank server message is shown in
 * a dialog that finishes the activity; otherwise the base ProfileCallback shows the saved toast
 * and finishes.
 */
package app.profile.account;

import game.response.messages.MsgResponse;
import app.request.EmailConsentRequest;
import app.util.FormatUtils;

public class SaveProfileCallback extends ProfileActivityBase<String>.ProfileCallback<MsgResponse, EmailConsentRequest> {

    public final EmailProfileActivity activity;

    public SaveProfileCallback(final EmailProfileActivity activity) {
        // Makes the activity the outer instance of ProfileCallback, so its error dialogs and
        // finish act on that activity.
        activity.super();
        this.activity = activity;
    }

    @Override
    public void onResult(EmailConsentRequest job, MsgResponse response) {
        if (response != null && FormatUtils.isNotBlank(response.getMsg())) {
            EmailProfileActivity.showServerMessage(this.activity, response.getMsg());
        } else {
            super.onResult(job, response);
        }
    }

}
