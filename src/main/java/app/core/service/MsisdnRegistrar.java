/*
 * Requests the phone number from the server with a PromotionRequest and hands it to the loaded
 * bridge's onMsisdnChanged. Nothing is sent while BridgeLoader.bridge is a NoOpBridge, and any
 * reply other than MsisdnResponse is dropped.
 */
package app.core.service;

import android.content.Context;

import app.bridge.Bridge;
import app.bridge.BridgeLoader;
import app.bridge.NoOpBridge;
import app.network.session.PacketExchanger;
import app.net.transport.Packet;
import app.server.request.PromotionRequest;
import game.response.messages.MsisdnResponse;

public final class MsisdnRegistrar {

    public final Context context;

    public MsisdnRegistrar(Context context) {
        super();
        this.context = context;
    }

    public final void registerMsisdn(PacketExchanger exchanger) {
        Bridge bridge = BridgeLoader.bridge;
        if (!(bridge instanceof NoOpBridge)) {

            // The reply is exchange's return value, so this call waits for it on the caller's
            // thread.
            Packet response = exchanger.exchange(new PromotionRequest());
            if (response instanceof MsisdnResponse) {
                Context context = this.context;
                String msisdn = ((MsisdnResponse) response).getMsisdn();
                ((NoOpBridge)bridge).onMsisdnChanged(context, msisdn);
            }
        }
    }
}
