package app.request;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import app.error.RemoteServiceError;
import app.model2.ClientConfig;
import app.model2.DeviceInfo;
import app.net.transport.SessionChannel;
import app.network.session.PacketExchanger;
import app.network.session.StandInSessions;
import app.preferences.AppPreference;
import app.preferences.PersistentPreferences;
import app.registration.SsoListener;
import app.registration.WifiJobListener;
import app.resources.StringResources;
import app.error.ResourceError;
import com.welrira.ui.utils.SsoData;
import game.response.messages.SsoSettingsResponse;
import server.NavigationServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The first-run screen's operator sign-on handshake: sent before any account exists, answered by
 * the server, and read by the screen's listener.
 */
@RunWith(RobolectricTestRunner.class)
public class RouteRequestTest {

    private SsoData received;

    // The session of a device with no account yet: authorizing it fails, as the app's Authorizer
    // does for an unregistered session.
    @Test
    public void signOnHandshakeGoesOutBeforeRegistrationAndReachesTheScreen() throws Exception {
        DeviceInfo device = new DeviceInfo(1080, 1920, 1L, 2L, null, null, "vendor", "model", "android", "35", false, null);
        ClientConfig config = new ClientConfig("1.0", "1", "en", null, null, "brand", 1, false, null, device, null, null);
        RouteRequest request = new RouteRequest(config, device, null);
        PersistentPreferences preferences = new PersistentPreferences(RuntimeEnvironment.getApplication());
        preferences.putBoolean(AppPreference.WIFI_DISCONNECT_PROMPT_ENABLED, true);

        SsoSettingsResponse reply;
        try (NavigationServer server = new NavigationServer(0).start()) {
            PacketExchanger open = StandInSessions.open(server);
            PacketExchanger unregistered = new PacketExchanger(open.channel, null) {
                @Override
                public void authorize(boolean relogin) throws RemoteServiceError {
                    throw new RemoteServiceError(StringResources.authorize_error_msg_1);
                }
            };
            reply = request.process(unregistered);
            ((SessionChannel) open.channel).close();
        }
        new WifiJobListener(new SsoListener() {
            @Override
            public void onSsoError(ResourceError e) {
            }

            @Override
            public void onSsoData(SsoData data) {
                received = data;
            }
        }, preferences).onResult(request, reply);

        // This server signs no one on: the screen gets a not-signed-in answer and the prompt flag.
        assertNotNull(received);
        assertFalse(received.authenticated);
        assertFalse(received.simCardPresent);
        assertFalse(preferences.getBoolean(AppPreference.WIFI_DISCONNECT_PROMPT_ENABLED));
    }
}
