/*
 * MessageResponse subclass that inherits the content, token and topic getters under this type
 * code.
 */
package game.response.messages;

public class Response131145 extends MessageResponse {

	public Response131145() {
		super(131145);
	}
}
