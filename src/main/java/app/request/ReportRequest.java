/*
 * Sends a report in a VoiceFileRequest packet, expects a ChecksumResponse and reports
 * SENDING_REPORT as its connection state.
 */
package app.request;

import app.di.ConnectionListener;
import app.model2.LocationList;
import app.server.request.VoiceFileRequest;
import game.response.messages.ChecksumResponse;

public class ReportRequest extends ApiRequest<ChecksumResponse> {

  /**
   * Argument order differs from VoiceFileRequest's: nickname comes after oppositeLane here.
   */
  public ReportRequest(int issueType, LocationList locationList, Boolean support, Boolean mockLocations, Boolean oppositeLane, String nickname, Long warningId, String voiceFileName) {
    // Arguments are reordered here: locationList goes first, then issueType. Any change to either
    // signature means this call must be checked by hand.
    super(new VoiceFileRequest(locationList, issueType, support, nickname, mockLocations, oppositeLane, warningId, voiceFileName), ChecksumResponse.class);
  }

  @Override
  public ConnectionListener.ConnectionState getConnectionState() {
    return ConnectionListener.ConnectionState.SENDING_REPORT;
  }
}
