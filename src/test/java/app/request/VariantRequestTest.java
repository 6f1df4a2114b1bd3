package app.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import app.model2.Identifier;
import app.model2.IdentifierList;
import app.net.transport.SessionChannel;
import app.network.session.PacketExchanger;
import app.network.session.StandInSessions;
import game.response.messages.AttributeResponse;
import server.NavigationServer;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The statistics screen first asks which statistics and ranking pages the user's app
 * variant has; a partner variant has its own ranking beside the common ones.
 */
@RunWith(RobolectricTestRunner.class)
public class VariantRequestTest {

    @Test
    public void thePagesAreThoseOfTheUsersVariant() throws Exception {
        try (NavigationServer server = new NavigationServer(0).start()) {
            PacketExchanger session = StandInSessions.openSignedIn(server);
            AttributeResponse plain = new VariantRequest(null).execute(session);
            AttributeResponse partner = new VariantRequest("pzu_drive_ne").execute(session);
            ((SessionChannel) session.channel).close();

            assertEquals("[Distance driven, Reports sent]", names(plain.getAttribute2("stats.config")));
            assertEquals("[Overall, This month]", names(plain.getAttribute2("ranking.config")));
            assertEquals("[Overall, This month, PZU drivers]", names(partner.getAttribute2("ranking.config")));
            assertNull(plain.getAttribute2("facebook.ranking.config"));
        }
    }

    private static String names(IdentifierList list) {
        List<String> names = new ArrayList<>();
        for (Object item : list.items) {
            names.add(((Identifier) item).name);
        }
        return names.toString();
    }
}
