package app.server.request;

import app.net.transport.Packet;

/**
 * Type code only: the nickname proposals lookup that NicknameRequest fills; the server answers
 * with a ProposalsResponse.
 */
public class NicknameProposalsRequest extends Packet {

    public NicknameProposalsRequest() {
        super(65571);
    }
}
