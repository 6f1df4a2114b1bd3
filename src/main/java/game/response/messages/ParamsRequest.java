/*
 * Url with a parameter map copied at construction, so later changes to the caller's map do not
 * affect it.
 */
package game.response.messages;

import app.net.transport.Url;

import java.util.HashMap;
import java.util.Map;

public class ParamsRequest extends Url {

    public final Map<String, String> params = new HashMap<String, String>();

    public ParamsRequest(String url, Map<String, String> parameters) {
        super(url);
        this.params.putAll(parameters);
    }

}
