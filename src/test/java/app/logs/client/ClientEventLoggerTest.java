package app.logs.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.welrira.scribe.model.LogCategory;
import com.welrira.scribe.model.events.BaseClientEvent;
import com.welrira.scribe.model.events.LegacyLogEvent;
import com.welrira.services.core.logs.eventlogs.LogEventWrapperDocument;

import app.core.service.RoamingMonitor;
import app.eventlog.sender.DbConnector;
import app.eventlog.sender.DbExtensionsKt;
import app.logs.contract.HostBuildInfo;
import app.logs.wrapper.LogEventSender;
import app.logs.wrapper.LogEventWrapperMapper;
import app.preferences.AppPreference;
import app.preferences.PersistentPreferences;

import io.realm.Realm;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ClientEventLoggerTest {

    private app.eventlog.sender.ClientEventLogger connector;

    @Before
    @SuppressWarnings("unchecked")
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        PersistentPreferences preferences = new PersistentPreferences(context);
        preferences.putStringArray(AppPreference.LOGS_CATEGORIES_TO_SEND, new String[] {"GPS"});
        connector = new app.eventlog.sender.ClientEventLogger(context, preferences);
        LogEventSender sender = new LogEventSender(context, (DbConnector) connector, new RoamingMonitor(context),
                new HostBuildInfo() { }, preferences);
        ClientEventLogger.instance = null;
        ClientEventLogger.init(context, sender);
    }

    @After
    public void tearDown() {
        ClientEventLogger.instance = null;
    }

    @Test
    public void loggedMessageIsStoredForSending() throws Exception {
        ClientEventLogger.getInstance().logToServer(LogCategory2.GPS, "GpsThread", "fix after %d s", 12);

        LegacyLogEvent event = waitForNotSent("GpsThread");
        assertEquals(LogCategory.GPS, event.getCategory());
        assertEquals("GpsThread", event.getTag());
        assertEquals("fix after 12 s", event.message);
    }

    @Test
    public void exceptionWhoseMessageHoldsAPercentSignIsStored() throws Exception {
        ClientEventLogger.getInstance().logException(LogCategory2.GPS, "GpsReader",
                new IllegalStateException("100% of fixes lost"), "no fix after %d s", 30);

        LegacyLogEvent event = waitForNotSent("GpsReader");
        assertTrue(event.message, event.message.startsWith("no fix after 30 s\n100% of fixes lost\n"));
    }

    @Test
    public void messageOfCategoryNotToSendIsDropped() {
        ClientEventLogger.getInstance().logToServer(LogCategory2.LIGHT_MANAGER, "Backlight", "dimmed");

        assertTrue(connector.entriesQueue.isEmpty());
    }

    /** Lets the store task run and returns the event with this tag stored as not sent yet (the store
     *  is shared with the other tests of this run). */
    private LegacyLogEvent waitForNotSent(String tag) throws Exception {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Realm realm = Realm.getDefaultInstance();
            List<LogEventWrapperDocument> documents = DbExtensionsKt.findNotSent(realm);
            realm.close();
            for (BaseClientEvent event : LogEventWrapperMapper.INSTANCE.toEvents(documents)) {
                if (event instanceof LegacyLogEvent && tag.equals(((LegacyLogEvent) event).getTag())) {
                    return (LegacyLogEvent) event;
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no event was stored");
    }
}
