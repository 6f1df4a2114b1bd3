package app.belvanor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import app.data.DataSource;
import app.geo2.GeoPoint;
import app.json.JsonObject;
import app.map.mvvm.MapActivityController;
import app.map.panel.DistanceAlertPresenter;
import app.map.panel.RadarConfirmationPresenter;
import app.map.panel.TripProgress;
import app.map.speed.data.SpeedRepository;
import app.model2.AlertType;
import app.model2.AlertTypeList;
import app.model2.SectionControlAttributes;
import app.model2.SpeedLimitInfo;
import app.model2.Warning;
import app.preferences.DefaultPreferences;
import app.preferences.PrefKey;
import app.route.snap.SnappedSectionControl;
import app.ui2.NavigationAlerts;
import app.ui2.ReportSender;
import app.map.panel.RouteDataPair;
import app.util.FormatUtils;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BelvaNorViewModelTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final DefaultPreferences preferences = new DefaultPreferences(context);
    private final List<String> sent = new ArrayList<>();
    private final DistanceAlertPresenter info = new DistanceAlertPresenter();
    private final RadarConfirmationPresenter question = new RadarConfirmationPresenter(preferences, new NavigationAlerts(context, null));
    private final TripProgress averageSpeed = new TripProgress();

    private static AlertType type(int id, String name, String question) {
        JsonObject json = new JsonObject();
        json.entries.put("type.id", id);
        json.entries.put("name", name);
        json.entries.put("alert.question", question);
        return new AlertType(json);
    }

    private static Warning warning(long id, int typeId, SectionControlAttributes section) {
        SpeedLimitInfo attributes = new SpeedLimitInfo(null, "anna", 0, 0, null, null, null, null, null, null, null, null);
        return new Warning(id, typeId, new GeoPoint(50.0, 14.0), null, attributes, 500f, 800f, null, section);
    }

    private BelvaNorViewModel viewModel() {
        final AlertTypeList types = new AlertTypeList(new AlertType[]{
                type(27, "Speed camera", "Is the camera still there?"), type(40, "Section control", null)});
        DataSource server = new DataSource() {
            public AlertTypeList getPlace() { return types; }
            public app.model2.CategoryFilter getNotes() { return null; }
            public app.model2.RouteTypeList getItem() { return null; }
            public app.search.model.SuggestionList getGeo() { return null; }
        };
        ReportSender sender = new ReportSender() {
            public void sendReport(RouteDataPair data) { sent.add("report"); }
            public void sendReport(RouteDataPair data, String name) { sent.add("report " + name); }
            public void sendReportByTypeId(int type, Boolean support, String nickname, long id) {
                sent.add(type + " " + support + " " + nickname + " " + id);
            }
        };
        MapActivityController controller = new MapActivityController(null, context, null, preferences, null, null, null,
                null, null, server, null, sender, null, null, null, null, null, null, null, null, null, null, question,
                info, averageSpeed, null, null, null, null, null, null);
        return new BelvaNorViewModel(controller, question, info, new SpeedRepository(server), context.getResources(),
                averageSpeed, null, null);
    }

    // A camera 300 m ahead reaches the warning bar with its type name, icon and distance; when it
    // is dropped the bar goes away.
    @Test
    public void warningAheadShowsInTheBar() {
        BelvaNorViewModel bar = viewModel();
        Warning camera = warning(5L, 27, SectionControlAttributes.createDefault());

        info.setRoute(camera, 0.3, false);

        assertTrue(bar.visible.get());
        assertTrue(bar.panelVisible.get());
        assertEquals("Speed camera", bar.name.get());
        assertEquals(Integer.valueOf(27), bar.warningTypeIconCacheId.get());
        assertEquals(FormatUtils.formatDistanceShort(0.3, context.getResources()), bar.warningDistanceString.get());

        info.setRoute(null, 0, false);
        assertFalse(bar.visible.get());
        assertNull(bar.warningTypeIconCacheId.get());
    }

    // The question about a reported camera is asked only when the setting is on and the camera is
    // within its alert distance; the answer goes to the server with the warning's type, reporter
    // and id, and the question is put away.
    @Test
    public void confirmingAReportSendsTheAnswerAndClosesTheQuestion() {
        BelvaNorViewModel bar = viewModel();
        Warning camera = warning(5L, 27, SectionControlAttributes.createDefault());

        preferences.putBoolean(PrefKey.RADAR_CONFIRMATION_ENABLED, false);
        question.setRoute(camera, 0.5, false);
        assertFalse(bar.containerVisible.get());

        preferences.putBoolean(PrefKey.RADAR_CONFIRMATION_ENABLED, true);
        question.setRoute(camera, 0.9, false);
        assertFalse(bar.containerVisible.get());
        question.setRoute(camera, 0.5, false);
        assertTrue(bar.containerVisible.get());
        assertEquals("Is the camera still there?", bar.name.get());

        bar.confirmReport();
        assertEquals("[27 true anna 5]", sent.toString());
        assertFalse(bar.containerVisible.get());

        question.setRoute(warning(6L, 27, SectionControlAttributes.createDefault()), 0.5, false);
        bar.denyReport();
        assertEquals("27 false anna 6", sent.get(1));
    }

    // While an average-speed section runs, its speed and progress take the bar and a plain
    // warning does not show its panel.
    @Test
    public void averageSpeedSectionTakesPrecedenceOverAPlainWarning() {
        BelvaNorViewModel bar = viewModel();
        Warning gateway = warning(7L, 40, new SectionControlAttributes(null, 8.0f, 9L));

        averageSpeed.update(new SnappedSectionControl(0.25f, System.currentTimeMillis() - 60000L, 1.0, gateway, 9L, true));
        assertTrue(bar.unitVisible.get());
        assertEquals(25, bar.progress.get());
        assertEquals(60, bar.speed.get(), 1);
        assertEquals("Section control", bar.name.get());

        info.setRoute(warning(5L, 27, SectionControlAttributes.createDefault()), 0.3, false);
        assertFalse(bar.panelVisible.get());
        assertTrue(bar.visible.get());
    }
}
