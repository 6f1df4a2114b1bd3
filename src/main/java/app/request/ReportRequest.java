package app.request;

import app.di.ConnectionListener;
import app.model2.LocationList;
import app.server.request.VoiceFileRequest;
import game.response.messages.ChecksumResponse;

public class ReportRequest extends ApiRequest<ChecksumResponse> {

  /**
   * Argument order differs from VoiceFileRequest's: isPublic and reporterId come before isReport.
   */
  public ReportRequest(int issueType, LocationList locationList, Boolean isPublic, Boolean isReport, Boolean resolve, String reporterId, Long startTime, String locale) {
    super(new VoiceFileRequest(locationList, issueType, isPublic, reporterId, isReport, resolve, startTime, locale), ChecksumResponse.class);
  }

  /**
   * Always reports the sending-report state, whatever the issue type.
   */
  @Override
  public ConnectionListener.ConnectionState getConnectionState() {
    return ConnectionListener.ConnectionState.SENDING_REPORT;
  }
}
