/*
 * Deferred block for a successful job. It hands the MessageResponse to the receiver's handler,
 * whose onTokenEncoded opens the share chooser; in LocationShareHandler, it also starts sharing.
 */
package app.location.sharing;

import game.response.messages.MessageResponse;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class TokenShareAction extends Lambda implements Function0 {
    public final ResultReceiver owner;
    public final MessageResponse result;

    @Override
    public Object invoke() {
        this.owner.handler.onTokenEncoded(this.result);
        return Unit.INSTANCE;
    }

    public TokenShareAction(ResultReceiver resultReceiver, MessageResponse shareTokenResponse) {
        super(0);
        this.owner = resultReceiver;
        this.result = shareTokenResponse;
    }
}
