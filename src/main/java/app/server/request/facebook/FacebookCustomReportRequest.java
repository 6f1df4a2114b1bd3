/*
 * ReportBaseRequest subclass with a default type code that callers or subclasses can replace
 * through the int constructor.
 */
package app.server.request.facebook;

import app.server.request.ReportBaseRequest;

public class FacebookCustomReportRequest extends ReportBaseRequest {

	public FacebookCustomReportRequest() {
		super(1114125);
	}
	
	public FacebookCustomReportRequest(int type) {
		super(type);
	}
	
}
