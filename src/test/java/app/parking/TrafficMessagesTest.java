package app.parking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import app.StartApp;
import app.error.RemoteServiceError;
import app.geo2.GeoPoint;
import app.net.transport.SessionChannel;
import app.network.session.PacketExchanger;
import app.network.session.StandInSessions;
import app.request.CityLocationRequest;
import com.welrira.ui.activity.menus.TwitterTrafficActivity;
import server.NavigationServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

/**
 * A city's traffic messages, asked for at the device's position, shown newest first on
 * the traffic screen; a city the server keeps no messages for is an error.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = StartApp.HostApplication.class)
public class TrafficMessagesTest {

    @Test
    @SuppressWarnings("unchecked")
    public void cityMessagesAreShownNewestFirst() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StartApp host = new StartApp();
        TwitterTrafficActivity screen = (TwitterTrafficActivity) host.startActivity(new Intent(app, TwitterTrafficActivity.class));
        host.settle(app);
        CityLocationRequest request = new CityLocationRequest(1L, new GeoPoint(52.2297, 21.0122));
        try (NavigationServer server = new NavigationServer(0).start()) {
            PacketExchanger session = StandInSessions.openSignedIn(server);
            game.response.messages.SearchResponse messages = request.process(session);
            try {
                new CityLocationRequest(99L, new GeoPoint(52.2297, 21.0122)).process(session);
                fail("a city without messages must be refused");
            } catch (RemoteServiceError expected) {
            }
            ((SessionChannel) session.channel).close();
            ((app.job.JobListener) screen.loadCallback.createListener(request)).onResult(request, messages);
        }
        ListView list = screen.findViewById(com.welrira.WelriRa.R.id.list);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(3, list.getAdapter().getCount());
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("Crash on Marszalkowska at Swietokrzyska, left lane closed",
                ((TextView) first.findViewById(com.welrira.WelriRa.R.id.message)).getText().toString());
        assertEquals("12" + screen.getString(com.welrira.WelriRa.R.string.twitter_traffic_minutes_sufix),
                ((TextView) first.findViewById(com.welrira.WelriRa.R.id.arrival_time)).getText().toString());
    }
}
