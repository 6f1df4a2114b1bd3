package game.response.messages;

/**
 * Only fixes the type code. Everything else is inherited from PrivateTopicResponse.
 */
public class ExtendedBaseResponse extends PrivateTopicResponse {

    public ExtendedBaseResponse() {
        super(131171);
    }

}
