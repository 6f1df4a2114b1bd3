package app.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.model2.PromptInfo;
import app.net.transport.SessionChannel;
import app.network.session.PacketExchanger;
import app.network.session.StandInSessions;
import game.response.messages.ConsentsResponse;
import server.NavigationServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Consents: a change the user makes (location sharing, My consents) is sent and kept, and the
 * next fetch lists the consents the service asks for and the user has not answered yet, then the
 * consents as last answered.
 */
@RunWith(RobolectricTestRunner.class)
public class ConsentsRequestTest {

    @Test
    public void aConsentGivenIsListedOnTheNextFetch() throws Exception {
        PromptInfo sharing = new PromptInfo("location.sharing", "Sharing", "Share my location", true, null, "1");
        PromptInfo marketing = new PromptInfo("marketing", "Marketing", "Offers", true, null, "3");
        PromptInfo withdrawn = new PromptInfo("marketing", "Marketing", "Offers", false, null, "3");
        PromptInfo[] fetched;
        try (NavigationServer server = new NavigationServer(0).start()) {
            PacketExchanger session = StandInSessions.openSignedIn(server);
            new ConsentsRequest(new PromptInfo[] {sharing, marketing}).execute(session);
            new ConsentsRequest(new PromptInfo[] {withdrawn}).execute(session);
            fetched = new ConsentsRequest(null).execute(session).getConsents();
            ((SessionChannel) session.channel).close();
        }

        assertEquals(3, fetched.length);
        assertEquals("profiling", fetched[0].identifier);
        assertFalse(fetched[0].value);
        assertEquals("location.sharing", fetched[1].identifier);
        assertTrue(fetched[1].value);
        assertEquals("marketing", fetched[2].identifier);
        assertFalse(fetched[2].value);
    }
}
