package app.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import app.json.JsonObject;
import app.model2.ClientConfig;
import app.model2.DeviceInfo;
import app.server.request.NicknameCheckRequest;
import game.response.messages.NicknameResponse;

import org.junit.Test;

public class UnauthorizedRequestTest {

    private static ClientConfig config() {
        DeviceInfo device = new DeviceInfo(480, 800, null, null, null, null, "vendor", "model", "android", "35", false, null);
        return new ClientConfig("1.0", "1", "pl", null, null, "brand", 1, false, null, device, null, null);
    }

    @Test
    public void asksAboutTheEmailAndOnlyANicknameThatWasGiven() {
        UnauthorizedRequest accountOnly = new UnauthorizedRequest("anna@example.com", null, config(), null);
        JsonObject attrs = accountOnly.packet.getDefaultAttribute();
        assertSame(NicknameCheckRequest.class, accountOnly.packet.getClass());
        assertSame(NicknameResponse.class, accountOnly.responseClass);
        assertEquals("anna@example.com", attrs.entries.get("email"));
        assertNotNull(attrs.entries.get("client.config"));
        assertFalse(attrs.entries.containsKey("nickname"));

        UnauthorizedRequest withNickname = new UnauthorizedRequest("anna@example.com", "anna", config(), null);
        assertEquals("anna", withNickname.packet.getDefaultAttribute().entries.get("nickname"));
        assertEquals("anna", withNickname.nickname);
    }

    @Test
    public void refusesALookupWithoutClientConfig() {
        try {
            new UnauthorizedRequest("anna@example.com", "anna", null, null);
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }
}
