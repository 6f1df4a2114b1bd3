package app.consents;

import android.content.Context;

import app.error.ResourceError;
import app.listing.ResultCallback;
import app.request.ConsentsRequest;
import game.response.messages.ConsentsResponse;

/**
 * Listens to a consents request for a UserConsentHelper. Each outcome waits until the helper has
 * an activity: a response shows the consent that the helper's provideUserConsents picks from it,
 * under message; an error or a cancel goes to the base listener. The wait dialog is dismissed in
 * every case.
 */
public final class ConsentsManager extends ResultCallback<ConsentsResponse, ConsentsRequest> {
    public final UserConsentHelper helper;
    public final String message;

    public ConsentsManager(UserConsentHelper helper, String message, Context context) {
        super(context);
        this.helper = helper;
        this.message = message;
    }

    @Override
    public void onResult(ConsentsRequest request, ConsentsResponse response) {
        helper.runSafely(new ConsentDismissAction(this, response));
    }

    @Override
    public void onError(ConsentsRequest request, ResourceError error) {
        helper.runSafely(new ConsentSaveWithRationaleAction(this, request, error));
    }

    @Override
    public void onCanceled(ConsentsRequest request) {
        helper.runSafely(new ConsentSaveAction(this, request));
    }

    /**
     * The base listener's handling of a cancel.
     */
    public static void sendRequest(ConsentsManager manager, ConsentsRequest request) {
        manager.cancelledInBase(request);
    }

    /**
     * The base listener's handling of an error.
     */
    public static void sendRequest(ConsentsManager manager, ConsentsRequest request, ResourceError error) {
        manager.failedInBase(request, error);
    }

    void cancelledInBase(ConsentsRequest request) {
        super.onCanceled(request);
    }

    void failedInBase(ConsentsRequest request, ResourceError error) {
        super.onError(request, error);
    }
}
