/*
 * ReportBaseRequest subclass whose only job is to supply its fixed type code.
 */
package app.server.request.extension;

import app.server.request.ReportBaseRequest;

public class ReportRequest extends ReportBaseRequest {

	public ReportRequest() {
		super(2162701);
	}
}
