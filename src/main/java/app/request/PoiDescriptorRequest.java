package app.request;

import app.model2.Place;
import app.model2.PoiDescriptor;
import app.server.request.PlaceDescriptorRequest;
import game.response.messages.Response131141;

/**
 * Sends a new or corrected point of interest: the place it corrects (null for a new one) and the
 * details the form holds.
 */
public class PoiDescriptorRequest extends ApiRequest<Response131141> {
  public PoiDescriptorRequest(PlaceDescriptorRequest packet) {
    super(packet, Response131141.class);
  }

  public static PoiDescriptorRequest of(Place place, PoiDescriptor descriptor) {
    PlaceDescriptorRequest packet = new PlaceDescriptorRequest(place);
    packet.getDefaultAttribute().putObject("poi.descriptor", descriptor);
    return new PoiDescriptorRequest(packet);
  }
}
