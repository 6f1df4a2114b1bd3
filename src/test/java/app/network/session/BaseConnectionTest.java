package app.network.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import android.content.Context;

import app.core.brand.CarrierConfig;
import app.core.service.ConnectionNotifier;
import app.core.service.NetworkTransfer;
import app.core.service.RegistrationManager;
import app.core.service.RoamingMonitor;
import app.core.service.ServerListProvider;
import app.error.FlaggedError;
import app.eventlog.sender.DbConnector;
import app.json.JsonObject;
import app.logs.client.ClientEventLogger;
import app.logs.wrapper.LogEventSender;
import app.model2.LoginProvider;
import app.net.transport.PacketListener;
import app.preferences.DefaultPreferences;
import app.preferences.PersistentPreferences;
import app.preferences.PrefKey;
import app.request.LoginRequest;
import game.response.messages.RegistrationResponse;
import server.Accounts;
import server.NavigationServer;

import java.net.ServerSocket;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A job's request goes over the connection that BaseConnection opens to the server named by the
 * server list setting: handshake, packet exchange and the reply, against the stand-in server on
 * this machine.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseConnectionTest {

    /** The session owner's part (IdleTaskRunner's in the app): each new channel gets an exchanger. */
    static final class ExchangingConnection extends BaseConnection implements Task {
        ExchangingConnection(EventHandler eventHandler, LogEventSender eventLog, ServerListProvider serverList) {
            super(eventHandler, eventLog, serverList);
        }

        @Override
        public Session createExchanger(PacketListener channel) {
            return new PacketExchanger(channel, this);
        }

        @Override
        public void run() {
        }
    }

    private Context context;
    private DefaultPreferences preferences;
    private ExchangingConnection connection;
    private NavigationServer server;

    @Before
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        preferences = new DefaultPreferences(context);
        PersistentPreferences persistent = new PersistentPreferences(context);
        RoamingMonitor roaming = new RoamingMonitor(context);
        CarrierConfig build = new CarrierConfig();
        LogEventSender events = new LogEventSender(context, (DbConnector) new app.eventlog.sender.ClientEventLogger(context, persistent), roaming, build, persistent);
        if (ClientEventLogger.instance == null) {
            ClientEventLogger.init(context, events);
        }
        ServerListProvider servers = new ServerListProvider(preferences, build, roaming, new RegistrationManager(context), events);
        connection = new ExchangingConnection(new ConnectionNotifier(ClientEventLogger.getInstance(), preferences, roaming, context), events, servers);
        connection.protocol = new NetworkTransfer((manager, stats) -> { }, new JsonObject());
    }

    @After
    public void tearDown() throws Exception {
        connection.cancel();
        if (server != null) {
            server.close();
        }
    }

    @Test
    public void loginRequestGetsItsReplyOverTheConfiguredServer() throws Exception {
        server = new NavigationServer(0).start();
        preferences.putString(PrefKey.SERVERS_LIST_KEY, server.getUrl());

        // The registration form sends the e-mail as the request's nickname.
        LoginRequest request = new LoginRequest(null, "driver@example.com", null, false, null, null, null, null, null, null, null, true, true, null, null, LoginProvider.USER);
        request.connection = connection;
        RegistrationResponse response = request.execute();

        Accounts.Account account = server.accounts.find(response.getId());
        assertNotNull(account);
        assertEquals(account.pass, response.getPass());
        assertEquals("driver@example.com", account.email);
    }

    @Test
    public void unreachableServerFailsAndDropsTheStoredList() throws Exception {
        int port;
        try (ServerSocket closed = new ServerSocket(0)) {
            port = closed.getLocalPort();
        }
        preferences.putString(PrefKey.SERVERS_LIST_KEY, "socket://127.0.0.1:" + port);

        LoginRequest request = new LoginRequest(null, "Driver", null, false, null, null, null, null, null, null, null, true, true, null, null, LoginProvider.USER);
        request.connection = connection;
        try {
            request.execute();
            fail("connected to a closed port");
        } catch (FlaggedError expected) {
        }
        assertFalse(preferences.contains(PrefKey.SERVERS_LIST_KEY));
    }
}
