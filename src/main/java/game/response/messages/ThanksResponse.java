/*
 * Packet of type 131137 whose getThanks turns the thanks array in its default attribute into Ban
 * objects, one for each element in the same order.
 */
package game.response.messages;

import app.json.JsonObject;
import app.net.transport.Packet;
import app.model2.Ban;

public class ThanksResponse extends Packet {

    public ThanksResponse() {
        super(131137);
    }

    public Ban[] getThanks() {
        JsonObject[] items = (JsonObject[]) this.getDefaultAttribute().entries.get("thanks");
        Ban[] result;
        // A missing thanks entry yields null rather than an empty array, while an empty array
        // yields a zero-length result.
        if (items != null) {
            result = new Ban[items.length];
            for (int i = 0; i < result.length; i++) {
                result[i] = new Ban(items[i]);
            }
        } else {
            result = null;
        }
        return result;
    }

}
