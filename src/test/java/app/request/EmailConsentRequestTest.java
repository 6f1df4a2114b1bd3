package app.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import app.error.RemoteServiceError;
import app.net.transport.SessionChannel;
import app.network.session.PacketExchanger;
import app.network.session.StandInSessions;
import server.NavigationServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The e-mail a signed-in user enters (with the marketing consent) becomes the
 * account's, so that the password reminder reaches it; another account's address is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class EmailConsentRequestTest {

    @Test
    public void theGivenEmailBecomesTheAccountsUnlessAnotherHoldsIt() throws Exception {
        try (NavigationServer server = new NavigationServer(0).start()) {
            server.accounts.create("taken@example.com");
            PacketExchanger session = StandInSessions.openSignedIn(server);
            new EmailConsentRequest("jan@example.com", Boolean.TRUE).execute(session);
            try {
                new EmailConsentRequest("taken@example.com", null).execute(session);
                fail();
            } catch (RemoteServiceError expected) {
                assertEquals(10, expected.detail.getErrno());
            }
            new ClientConfigRequest(null, "jan@example.com").execute(session);
            ((SessionChannel) session.channel).close();
        }
    }
}
