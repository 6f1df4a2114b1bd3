/*
 * Sends an array of favorite location changes in a LaneRequest packet and expects an
 * OperationsResponse. It also provides a pair of helpers that carry a Checksum through an Intent.
 * toIntent and fromIntent must use the same "extra.hash" key for a round trip to work.
 */
package app.request;

import android.content.Intent;

import app.core.service.ServiceAction;
import app.model2.Checksum;
import app.model2.FavoriteLocationChange;
import app.net.transport.Packet;
import app.server.request.LaneRequest;
import com.welrira.utils.DataChunkParcelable;
import game.response.messages.OperationsResponse;

public class OperationsRequest extends ApiRequest<OperationsResponse> {
    public OperationsRequest(FavoriteLocationChange[] operations) {
        super(createPacket(operations), OperationsResponse.class);
    }

    private static Packet createPacket(FavoriteLocationChange[] operations) {
        LaneRequest packet = new LaneRequest();
        packet.getDefaultAttribute().putObjects("operations", operations);
        return packet;
    }

    /**
     * The intent's action is the favorite-location-updated service action, so receivers can filter
     * on it. The checksum is wrapped as a parcelable under "extra.hash".
     */
    public static Intent toIntent(Checksum message) {
        Intent result = new Intent();
        result.setAction(ServiceAction.FAVORITE_LOCATION_UPDATED.action);
        result.putExtra("extra.hash", DataChunkParcelable.wrap(message));
        return result;
    }

    /**
     * Reverses toIntent: it reads the same extra and rebuilds the Checksum from the unwrapped
     * packet.
     */
    public static Checksum fromIntent(Intent intent) {
        return Checksum.fromPacket(DataChunkParcelable.fromIntent(intent, "extra.hash"));
    }
}
