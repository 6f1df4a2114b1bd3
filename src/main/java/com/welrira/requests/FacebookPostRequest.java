package com.welrira.requests;

import com.welrira.net.protocol.objects.GeoPoint;

import app.json.JsonObject;
import app.net.transport.Packet;
import app.request.WrappedRequest;
import app.server.request.FacebookRequest;
import game.response.messages.Response131097;

/**
 * Asks the server to post a point with the user's text on the user's Facebook wall.
 */
public class FacebookPostRequest extends WrappedRequest<Response131097> {

    public FacebookPostRequest(final GeoPoint point, final String text) {
        super(createPacket(point, text), Response131097.class, null);
    }

    private static Packet createPacket(final GeoPoint point, final String text) {
        final FacebookRequest packet = new FacebookRequest();
        final JsonObject attrs = packet.getDefaultAttribute();
        attrs.putObject("location", point);
        attrs.put("message", text);
        return packet;
    }
}
