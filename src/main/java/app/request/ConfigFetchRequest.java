/*
 * Wraps a ContactsRequest packet whose default attributes hold the client configuration and
 * expects a ResponseType131109 reply, with no cancel listener.
 */
package app.request;

import app.json.JsonObject;
import app.model2.ClientConfig;
import app.net.transport.Packet;
import app.server.request.ContactsRequest;
import game.response.messages.ResponseType131109;

public class ConfigFetchRequest extends WrappedRequest<ResponseType131109> {
  public ConfigFetchRequest(ClientConfig clientConfig) {
    super(createPacket(clientConfig), ResponseType131109.class, null);
  }

  /**
   * Only the configuration is written here. Its key is "config", not the "client.config" key used
   * by ClientConfigRequest.
   */
  private static Packet createPacket(ClientConfig clientConfig) {
    ContactsRequest packet = new ContactsRequest();

    JsonObject defaultAttribute = packet.getDefaultAttribute();
    defaultAttribute.putObject("config", clientConfig);

    return packet;
  }
}
