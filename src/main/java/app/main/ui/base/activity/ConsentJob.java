package app.main.ui.base.activity;

import app.listing.LegalDocumentActivity;
import app.request.ConfigUpdateRequest;
import game.response.messages.EulaResponse;

/**
 * Sends the user's refusal of the regulations; once the server has it the screen closes with
 * RESULT_CANCELED, marked as a negative answer when negative is set.
 */
public class ConsentJob extends LegalDocumentActivity.BaseJobListener<EulaResponse, ConfigUpdateRequest> {
    private final LegalDocumentActivity activity;
    private final boolean negative;

    public ConsentJob(LegalDocumentActivity legalDocumentActivity, boolean negative) {
        legalDocumentActivity.super();
        this.activity = legalDocumentActivity;
        this.negative = negative;
    }

    @Override
    public void handleResult(ConfigUpdateRequest request, EulaResponse response) {
        this.activity.finishWithAck(0, negative ? Boolean.TRUE : null);
    }
}
