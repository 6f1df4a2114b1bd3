/*
 * Builds an AdRequest packet holding a favorite location with a token type of 1 and passes it to
 * SimpleRequest.
 */
package app.request;

import app.model2.FavoriteLocation;
import app.net.transport.Packet;
import app.server.request.AdRequest;
import kotlin.jvm.internal.Intrinsics;

public final class FavoriteLocationRequest extends SimpleRequest {
  public FavoriteLocationRequest(FavoriteLocation location) {
    super(createPacket(location));
  }

  private static Packet createPacket(FavoriteLocation location) {
    // For a null location, the Kotlin parameter check throws, so no packet is ever built from
    // null. The throw null after it would raise a NullPointerException if the check returned.
    if (location == null) {
      Intrinsics.checkParameterIsNotNull(location, "location");
      throw null;
    }

    AdRequest packet = new AdRequest();
    packet.getDefaultAttribute().values.put("token.type", 1);
    packet.getDefaultAttribute().putObject("favorite.location", location);
    return packet;
  }
}
