package app.request;

import app.json.JsonObject;
import app.model2.ClientConfig;
import app.net.transport.Packet;
import app.server.request.MotionRequest;
import game.response.messages.UpdateCheckResponse;

/**
 * Asks whether a newer version than the one the client config names is out; the answer carries
 * its download url and message, or no url when the app is up to date.
 */
public class ConfigRequest extends ApiRequest<UpdateCheckResponse> {
  public ConfigRequest(ClientConfig clientConfig) {
    super(createPacket(clientConfig), UpdateCheckResponse.class);
  }

  private static Packet createPacket(ClientConfig clientConfig) {
    MotionRequest packet = new MotionRequest();
    JsonObject defaultAttribute = packet.getDefaultAttribute();
    defaultAttribute.putObject("client.config", clientConfig);
    return packet;
  }
}
