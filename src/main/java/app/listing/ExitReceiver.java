/*
 * Broadcast receiver that ends the owning legal document screen; LegalDocumentActivity registers
 * it only while bound to the service.
 */
package app.listing;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ExitReceiver
extends BroadcastReceiver {
    private final LegalDocumentActivity activity;

    public ExitReceiver(LegalDocumentActivity legalDocumentActivity) {
        this.activity = legalDocumentActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Result 0 is RESULT_CANCELED, so the caller sees the screen as cancelled.
        this.activity.finishWithResult(0);
    }
}
