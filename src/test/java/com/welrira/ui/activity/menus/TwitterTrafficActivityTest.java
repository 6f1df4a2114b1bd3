package com.welrira.ui.activity.menus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import app.StartApp;
import app.geo2.GeoPoint;
import app.job.JobListener;
import app.json.JsonObject;
import app.model2.Notice;
import app.request.CityLocationRequest;
import game.response.messages.SearchResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = StartApp.HostApplication.class)
public class TwitterTrafficActivityTest {

    private static JsonObject message(String text, long date) {
        JsonObject json = new JsonObject();
        json.entries.put("message", text);
        json.entries.put("date", date);
        return json;
    }

    // The city's request asks for the city id at the position; the answer's messages are listed.
    @Test
    @SuppressWarnings("unchecked")
    public void cityRequestListsTheTrafficMessages() {
        TwitterTrafficActivity activity = Robolectric.buildActivity(TwitterTrafficActivity.class).create().get();
        GeoPoint position = new GeoPoint(52.23, 21.01);
        CityLocationRequest request = new CityLocationRequest(17L, position);
        JsonObject asked = request.packet.getDefaultAttribute();
        assertEquals(17L, asked.entries.get("city.id"));
        assertEquals(position.toPacked(), asked.entries.get("location"));

        SearchResponse answer = new SearchResponse();
        answer.getDefaultAttribute().entries.put("twrt.messages", new JsonObject[]{
                message("Jam on the bridge", System.currentTimeMillis() - 5 * 60000L),
                message("Road closed", System.currentTimeMillis() - 3 * 3600000L)});
        JobListener listener = activity.loadCallback.createListener(request);
        listener.onResult(request, answer);

        ListView list = activity.findViewById(com.welrira.WelriRa.R.id.list);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Jam on the bridge", ((Notice) list.getAdapter().getItem(0)).message);
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("Road closed", ((TextView) row.findViewById(com.facebook.R.id.message)).getText().toString());
        assertEquals("3" + activity.getString(com.welrira.WelriRa.R.string.twitter_traffic_hours_sufix),
                ((TextView) row.findViewById(com.welrira.WelriRa.R.id.arrival_time)).getText().toString());
    }

    // An answer without messages shows the empty text; a request without a city is refused.
    @Test
    @SuppressWarnings("unchecked")
    public void noMessagesShowTheEmptyTextAndACityIsRequired() {
        TwitterTrafficActivity activity = Robolectric.buildActivity(TwitterTrafficActivity.class).create().get();
        CityLocationRequest request = new CityLocationRequest(17L, new GeoPoint(52.23, 21.01));
        JobListener listener = activity.loadCallback.createListener(request);
        listener.onResult(request, new SearchResponse());
        assertEquals(View.VISIBLE, activity.findViewById(com.welrira.WelriRa.R.id.twitter_traffic_empty).getVisibility());
        assertEquals(0, ((ListView) activity.findViewById(com.welrira.WelriRa.R.id.list)).getAdapter().getCount());

        try {
            new CityLocationRequest(null, new GeoPoint(52.23, 21.01));
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }
}
