package app.consents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.json.JsonObject;
import app.model2.PromptInfo;
import com.welrira.constents.UserConsentParcelable;
import game.response.messages.ConsentsResponse;
import org.junit.Test;

public class ConsentFilterFunctionTest {

    private static ConsentsResponse responseWith(PromptInfo... consents) {
        ConsentsResponse response = new ConsentsResponse();
        JsonObject[] jsons = new JsonObject[consents.length];
        for (int i = 0; i < consents.length; i++) {
            jsons[i] = consents[i].toJsonObject();
        }
        response.getDefaultAttribute().entries.put("consents", jsons);
        return response;
    }

    @Test
    public void picksTheConsentWithTheRequestedIdentifier() {
        ConsentsResponse response = responseWith(
                new PromptInfo("marketing", "Offers", "Send me offers", false, "t1", "v1"),
                new PromptInfo("live_localization", "Location", "Share my location", true, "t2", "v2"));

        UserConsentParcelable consent = (UserConsentParcelable) new ConsentFilterFunction("live_localization").invoke(response);

        assertEquals("live_localization", consent.key);
        assertEquals("Location", consent.text);
        assertEquals("Share my location", consent.title);
        assertEquals("t2", consent.token);
        assertEquals("v2", consent.version);
        assertTrue(consent.accepted);
    }

    @Test
    public void givesNoConsentWhenTheServerSentNoSuchConsent() {
        ConsentsResponse response = responseWith(
                new PromptInfo("marketing", "Offers", "Send me offers", false, "t1", "v1"));

        assertNull(new ConsentFilterFunction("live_localization").invoke(response));
    }
}
