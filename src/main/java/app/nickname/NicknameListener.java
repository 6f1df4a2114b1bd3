/*
 * Callbacks through which a nickname controller reports lookup progress and results; the listener
 * is also handed to UnauthorizedRequest as its validator.
 */
package app.nickname;

import app.request.UnauthorizedRequest;

public interface NicknameListener extends UnauthorizedRequest.NicknameValidator {
    /**
     * Fired after a result, an error or a cancel, and only while the activity is not finishing.
     */
    void onLookupFinished();

    void onNicknameSuggested(String nickname, String requestedNickname);

    void onProposalsReceived(String[] proposals, String requestedNickname, boolean accountExists);

    void onRequestSent();
}
