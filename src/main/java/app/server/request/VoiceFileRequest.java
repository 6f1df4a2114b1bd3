/*
 * Report packet of type 65549 that adds a voice file name to the shared report fields.
 */
package app.server.request;

import app.model2.LocationList;

public class VoiceFileRequest extends ReportBaseRequest {

    public VoiceFileRequest() {
        super(65549);
    }
    
    public VoiceFileRequest(LocationList userLocations, int typeId, Boolean support, String nickname,
            Boolean mockLocations, Boolean oppositeLane, Long warningId, String voiceFileName) {
        // mockLocations must be non-null because it is unboxed. false is passed on as null, so
        // ReportBaseRequest omits mock.locations; only true stores it.
        super(65549, userLocations, typeId, support, nickname, mockLocations.booleanValue() ? Boolean.TRUE : null, oppositeLane, warningId);
        // Written after the base constructor has filled in the shared report keys.
        getDefaultAttribute().put2("voice.file.name", voiceFileName);
    }

}
