/*
 * Reuses the int constructor of FacebookCustomReportRequest to replace that class's default type
 * code.
 */
package app.server.request.facebook;

public class FacebookReportRequestExtended extends FacebookCustomReportRequest {

    public FacebookReportRequestExtended() {
        super(1114179);
    }
    
}
