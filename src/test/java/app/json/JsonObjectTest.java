package app.json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import app.model2.DetectedActivity2;
import app.model2.Sms;

import org.junit.Test;

public class JsonObjectTest {

    @Test
    public void modelRoundTripsThroughPutAndValues() {
        DetectedActivity2 read = new DetectedActivity2(new DetectedActivity2(7, 85).toJsonObject());
        assertEquals(Integer.valueOf(7), read.activityId);
        assertEquals(Integer.valueOf(85), read.confidence);

        JsonObject json = new JsonObject();
        json.put("number", "600100200");
        json.put("content", "hello");
        Sms sms = new Sms(json);
        assertEquals(json, sms.toJsonObject());
        assertEquals("SMS(600100200:hello)", sms.toString());
    }

    @Test
    public void putStoresConvertiblesAsTheirObjectsAndNullRemoves() {
        JsonObject json = new JsonObject();
        json.put("activity", new DetectedActivity2(1, 2));
        assertEquals(new DetectedActivity2(1, 2).toJsonObject(), json.get("activity"));
        assertSame(json.entries, json.values);

        json.put("activity", null);
        assertFalse(json.containsKey("activity"));
    }

    @Test
    public void toJsonStringPrintsTheItemsOfPrimitiveArrays() {
        JsonObject json = new JsonObject();
        json.putInts("unavailable.categories", new int[] {3, 7});
        assertEquals("{unavailable.categories=[3,7]}", json.toJsonString());
    }

    @Test(expected = IllegalArgumentException.class)
    public void putRejectsUnsupportedValues() {
        new JsonObject().put("when", new java.util.Date());
    }
}
