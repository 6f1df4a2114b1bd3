/*
 * Empty message of type 65537 on AbstractMessage, tagged with ConfigurableMarker.
 */
package app.server.request;

import app.net.transport.AbstractMessage;

public class SuggestionRequest extends AbstractMessage implements ConfigurableMarker {
    public SuggestionRequest() {
        super(65537);
    }
}
