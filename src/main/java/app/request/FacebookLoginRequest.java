/*
 * Requests one page of ranking data in a FeedbackRequest packet and expects a RankingPageResponse.
 * Only type, blockSize, the token and variant are written to the packet, and the offset is sent as
 * 0. All five constructor fields are also kept on the object for callers to read.
 */
package app.request;

import app.json.JsonObject;
import app.net.transport.Packet;
import app.server.request.FeedbackRequest;
import game.response.messages.RankingPageResponse;

public class FacebookLoginRequest extends ApiRequest<RankingPageResponse> {
  public final int blockIndex;
  public final int type;
  public final int blockSize;
  public final int flags;
  public final String facebookToken;

  public FacebookLoginRequest(int blockIndex, int type, int blockSize, int flags, String facebookToken, String variant) {
    super(createPacket(type, blockSize, facebookToken, variant), RankingPageResponse.class);

    this.blockIndex = blockIndex;
    this.type = type;
    this.blockSize = blockSize;
    this.flags = flags;
    this.facebookToken = facebookToken;
  }

  private static Packet createPacket(int type, int blockSize, String facebookToken, String variant) {
    Packet p = new FeedbackRequest();

    JsonObject attrs = p.getDefaultAttribute();
    // Integer attributes go straight into the values map as boxed numbers, while the two string
    // fields go through put.
    attrs.values.put("type", type);
    attrs.values.put("block.offset", 0);
    attrs.values.put("block.size", blockSize);
    attrs.put("facebook.token", facebookToken);
    attrs.put("variant", variant);

    return p;
  }
}
