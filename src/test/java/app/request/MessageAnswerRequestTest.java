package app.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import app.error.RemoteServiceError;
import app.model2.NaviMessage;
import app.model2.NaviMessageList;
import app.net.transport.SessionChannel;
import app.network.session.PacketExchanger;
import app.network.session.StandInSessions;
import app.json.JsonObject;
import app.server.request.ExtendedConfigRequest;
import game.response.messages.LoginResponse;
import server.Accounts;
import server.NavigationServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The messages inbox holds the server's messages that come with the sign-in; the user's
 * answer to one goes to the server, which then has it answered, and an answer it does not offer
 * is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageAnswerRequestTest {

    @Test
    public void anAnsweredMessageComesBackAnswered() throws Exception {
        try (NavigationServer server = new NavigationServer(0).start()) {
            Accounts.Account account = server.accounts.create("driver@example.com");
            PacketExchanger session = StandInSessions.open(server);
            NaviMessage survey = message(signIn(session, account), 501L);
            assertEquals("Road works survey", survey.title);
            assertEquals(2, survey.answers.items.length);
            assertFalse(Boolean.TRUE.equals(survey.questionAnswered));

            new MessageAnswerRequest(501L, 1L).execute(session);
            try {
                new MessageAnswerRequest(501L, 9L).execute(session);
                fail();
            } catch (RemoteServiceError expected) {
            }
            assertTrue(message(signIn(session, account), 501L).questionAnswered);
            ((SessionChannel) session.channel).close();
        }
    }

    private static NaviMessageList signIn(PacketExchanger session, Accounts.Account account) throws Exception {
        ExtendedConfigRequest login = new ExtendedConfigRequest();
        login.getDefaultAttribute().put2("id", account.id);
        login.getDefaultAttribute().put2("cert", account.cert);
        LoginResponse response = (LoginResponse) session.exchange(login);
        return NaviMessageList.fromBundle((JsonObject) response.getParams().values.get("navi.message.list"));
    }

    private static NaviMessage message(NaviMessageList messages, long id) {
        for (NaviMessage message : messages) {
            if (message.id == id) {
                return message;
            }
        }
        throw new AssertionError("no message " + id);
    }
}
