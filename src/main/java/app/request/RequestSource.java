/*
 * Single-method interface for anything that can produce a Packet to send.
 */
package app.request;

import app.net.transport.Packet;

public interface RequestSource {
  Packet createRequest();
}
