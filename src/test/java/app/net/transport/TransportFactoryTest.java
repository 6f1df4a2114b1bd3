package app.net.transport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import app.preferences.DefaultPreferences;
import app.preferences.PrefKey;
import app.server.request.DriveStatsRequest;
import app.server.request.LoginRequest;
import app.util.FormatUtils;
import game.response.messages.ErrorResponse;
import game.response.messages.LoginResponse;
import game.response.messages.RegistrationResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.NavigationServer;

/**
 * The app's connection code, pointed by its server list setting at the stand-in server on this
 * machine, opens the connection the way Connector does, completes the secure handshake and gets
 * answers computed from what it sent.
 */
@RunWith(RobolectricTestRunner.class)
public class TransportFactoryTest {

    private NavigationServer server;

    @Before
    public void startServer() throws Exception {
        server = new NavigationServer(0).start();
    }

    @After
    public void stopServer() throws Exception {
        server.close();
    }

    @Test
    public void connectsThroughServerListSettingAndLogsInWithIssuedCredentials() throws Exception {
        DefaultPreferences preferences = new DefaultPreferences(RuntimeEnvironment.getApplication());
        preferences.putString(PrefKey.SERVERS_LIST_KEY, server.getUrl());
        String[] servers = FormatUtils.split(preferences.getStringOrDefault(PrefKey.SERVERS_LIST_KEY), ',');

        Url url = new Url(servers[0]);
        Connection connection = new TransportFactory().connect(url, 30000, 60000);
        // The same handshake Connector builds: a socket URL asks for the encrypted link.
        SecureHandshake handshake = new SecureHandshake(3, new HandshakeParams((byte) 0,
                (byte) (!"https".equals(url.scheme) ? 1 : 0),
                new KeyMaterial(CodecSession.CODEC_IDS, CodecSession.CODEC_IDS)), PacketRegistry.forId(3));
        SessionChannel channel = (SessionChannel) handshake.handshake(connection);
        try {
            assertTrue(channel.connection instanceof CipherConnection);
            assertNotNull(handshake.params.sessionId);

            channel.send(new LoginRequest());
            RegistrationResponse registration = (RegistrationResponse) channel.receive();
            assertTrue(FormatUtils.isDigits(registration.getId(), 10));

            DriveStatsRequest wrongPassword = new DriveStatsRequest();
            wrongPassword.getParams().putString("id", registration.getId());
            wrongPassword.getParams().putString("pass", registration.getPass() + "1");
            channel.send(wrongPassword);
            assertEquals(12, ((ErrorResponse) channel.receive()).getErrno());

            DriveStatsRequest login = new DriveStatsRequest();
            login.getParams().putString("id", registration.getId());
            login.getParams().putString("pass", registration.getPass());
            channel.send(login);
            Packet reply = channel.receive();
            assertTrue(reply instanceof LoginResponse);
            String cert = (String) reply.getParams().entries.get("cert");
            assertNotNull(cert);
            assertNotEquals(registration.getDefaultAttribute().entries.get("cert"), cert);
            assertEquals(server.getUrl(), ((String[]) reply.getParams().entries.get("servers"))[0]);
        } finally {
            channel.close();
        }
    }
}
