/*
 * Response packet that returns the "eula" entry of its default attribute as a String.
 */
package game.response.messages;

import app.net.transport.Packet;

public class EulaResponse extends Packet {

    public EulaResponse() {
        super(131087);
    }

    public String getEula() {
        return (String) getDefaultAttribute().entries.get("eula");
    }
}
