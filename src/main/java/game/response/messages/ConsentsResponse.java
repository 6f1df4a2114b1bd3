/*
 * Response packet that wraps each "consents" JsonObject in a PromptInfo.
 */
package game.response.messages;

import app.json.JsonObject;
import app.net.transport.Packet;
import app.model2.PromptInfo;

public class ConsentsResponse extends Packet {

    public ConsentsResponse() {
        super(131168);
    }

    /**
     * Returns null when "consents" is absent; otherwise it builds one PromptInfo per element, in
     * order, so an empty array gives an empty result.
     */
    public PromptInfo[] getConsents() {
        JsonObject[] jsons = (JsonObject[]) getDefaultAttribute().entries.get("consents");
        PromptInfo[] promptInfos = jsons == null ? null : new PromptInfo[jsons.length];
        for (int i = 0; promptInfos != null && i < promptInfos.length; i++) {
            promptInfos[i] = new PromptInfo(jsons[i]);
        }
        return promptInfos;
    }
}
