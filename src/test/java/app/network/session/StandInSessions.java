package app.network.session;

import app.net.transport.CodecException;
import app.net.transport.CodecSession;
import app.net.transport.HandshakeParams;
import app.net.transport.KeyMaterial;
import app.net.transport.PacketRegistry;
import app.net.transport.SecureHandshake;
import app.net.transport.SessionChannel;
import app.net.transport.TransportFactory;
import app.net.transport.Url;
import app.server.request.ExtendedConfigRequest;
import app.server.request.LoginRequest;
import game.response.messages.RegistrationResponse;
import server.NavigationServer;

import java.io.IOException;

/**
 * For the tests of the server jobs: a session on the stand-in server, opened by the app's
 * transport with the handshake Connector builds, as the session a job executes on.
 */
public final class StandInSessions {

    private StandInSessions() {
    }

    public static PacketExchanger open(NavigationServer server) throws IOException, CodecException {
        Url url = new Url(server.getUrl());
        SecureHandshake handshake = new SecureHandshake(3, new HandshakeParams((byte) 0, (byte) 1,
                new KeyMaterial(CodecSession.CODEC_IDS, CodecSession.CODEC_IDS)), PacketRegistry.forId(3));
        SessionChannel channel = (SessionChannel) handshake.handshake(new TransportFactory().connect(url, 30000, 60000));
        return new PacketExchanger(channel, null);
    }

    /**
     * A session signed in as a new account: registered, then logged in with the id and
     * certificate as the app's Authorizer does.
     */
    public static PacketExchanger openSignedIn(NavigationServer server) throws IOException, CodecException {
        PacketExchanger session = open(server);
        RegistrationResponse account = (RegistrationResponse) session.exchange(new LoginRequest());
        ExtendedConfigRequest login = new ExtendedConfigRequest();
        login.getDefaultAttribute().put2("id", account.getId());
        login.getDefaultAttribute().put2("cert", account.getDefaultAttribute().entries.get("cert"));
        session.exchange(login);
        return session;
    }
}
