/*
 * BaseRequest subclass whose only content is the fixed type code below.
 */
package app.server.request.facebook;

import app.server.request.BaseRequest;

public class FacebookBaseRequest extends BaseRequest {

	public FacebookBaseRequest() {
		super(1114122);
	}
}
