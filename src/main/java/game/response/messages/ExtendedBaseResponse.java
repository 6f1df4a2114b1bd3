package game.response.messages;

/**
 * Only fixes the type code. Everything else is inherited from MessageResponse.
 */
public class ExtendedBaseResponse extends MessageResponse {

    public ExtendedBaseResponse() {
        super(131171);
    }

}
