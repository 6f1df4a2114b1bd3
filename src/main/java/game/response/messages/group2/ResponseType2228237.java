/*
 * TypedResponse subtype whose only behaviour is fixing type code 2228237.
 */
package game.response.messages.group2;

import com.app.net.protocol.response.TypedResponse;

public class ResponseType2228237 extends TypedResponse {

    public ResponseType2228237() {
        super(2228237);
    }

}
