/*
 * Response packet whose getPrompt wraps the "prompt" entry in a MessageSet, or returns null when
 * that entry is absent.
 */
package game.response.messages;

import app.json.JsonObject;
import app.net.transport.Packet;
import app.model2.MessageSet;

public class PromptResponse extends Packet {

    public PromptResponse() {
        super(131160);
    }

    public MessageSet getPrompt() {
        JsonObject json = (JsonObject) getDefaultAttribute().entries.get("prompt");
        return json == null ? null : new MessageSet(json);
    }
}
