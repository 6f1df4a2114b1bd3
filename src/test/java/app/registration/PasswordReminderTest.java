package app.registration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import app.error.RemoteServiceError;
import app.net.transport.SessionChannel;
import app.network.session.PacketExchanger;
import app.network.session.StandInSessions;
import app.request.ClientConfigRequest;
import server.NavigationServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The login form's "remind password" sends the typed e-mail before anyone is
 * signed in; an e-mail no account holds comes back as errno 10, which the form shows on the field.
 */
@RunWith(RobolectricTestRunner.class)
public class PasswordReminderTest {

    @Test
    public void theReminderGoesOnlyToAnEmailThatAnAccountHolds() throws Exception {
        try (NavigationServer server = new NavigationServer(0).start()) {
            server.accounts.create("driver@example.com");
            PacketExchanger session = StandInSessions.open(server);
            new ClientConfigRequest(null, "driver@example.com").execute(session);
            try {
                new ClientConfigRequest(null, "nobody@example.com").execute(session);
                fail();
            } catch (RemoteServiceError expected) {
                assertEquals(10, expected.detail.getErrno());
            }
            ((SessionChannel) session.channel).close();
        }
    }
}
