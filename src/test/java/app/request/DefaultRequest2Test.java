package app.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.data.Gender;
import app.model2.UserProfile;
import app.net.transport.SessionChannel;
import app.network.session.PacketExchanger;
import app.network.session.StandInSessions;
import app.server.request.ProfileRequest;
import game.response.messages.ProfileResponse;
import server.NavigationServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * My profile: the profile the user saves (as MyProfileActivity sends it) is the one the screen
 * shows the next time it fetches it.
 */
@RunWith(RobolectricTestRunner.class)
public class DefaultRequest2Test {

    @Test
    public void aSavedProfileIsWhatTheNextFetchShows() throws Exception {
        UserProfile saved = new UserProfile("Driver", null, null, "driver@example.com", Gender.FEMALE, "Lodz", "+48 600",
                true, false, null, null);
        UserProfile shown;
        try (NavigationServer server = new NavigationServer(0).start()) {
            PacketExchanger session = StandInSessions.openSignedIn(server);
            new DefaultRequest2(new ProfileRequest(saved), null).execute(session);
            shown = new DefaultRequest2().execute(session).getProfile();
            ((SessionChannel) session.channel).close();
        }

        assertEquals("Driver", shown.nickname);
        assertEquals("driver@example.com", shown.email);
        assertEquals(Gender.FEMALE, shown.sex);
        assertEquals("Lodz", shown.city);
        assertTrue(shown.personalConsent);
        assertFalse(shown.marketingConsent);
        assertNull(shown.password);
    }
}
