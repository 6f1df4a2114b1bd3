/*
 * BaseRequest subclass that adds nothing but the type code it passes upward.
 */
package app.server.request.extension;

import app.server.request.BaseRequest;

public class SimpleRequest extends BaseRequest {
	
	public SimpleRequest() {
		super(2162698);
	}

}
