package app.request;

import app.model2.Voice;
import app.server.request.ConfigRequest;
import game.response.messages.SoundResponse;

/**
 * Downloads the sound data of one voice; the reply carries it under "sound.data".
 */
public final class IdRequest2 extends ApiRequest<SoundResponse> {
    public final Voice source;

    public IdRequest2(Voice voice) {
        super(createPacket(voice), SoundResponse.class);
        this.source = voice;
    }

    private static ConfigRequest createPacket(Voice voice) {
        ConfigRequest packet = new ConfigRequest();
        packet.getDefaultAttribute().values.put("voice.id", voice.id);
        return packet;
    }
}
