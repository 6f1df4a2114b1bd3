package app.form.poi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import app.geo2.GeoPoint;
import app.geo2.LocationPoint;
import app.job.JobListener;
import app.model2.FavoriteLocation;
import app.model2.PoiDescriptor;
import app.model2.Waypoint;
import app.request.PoiDescriptorRequest;
import com.welrira.utils.DataChunkParcelable;
import game.response.messages.Response131141;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PoiReportFormTest {

    private final List<Object> results = new ArrayList<>();

    private static String toastText() {
        TextView text = ShadowToast.getLatestToast().getView().findViewById(app.resources.ViewIds.text);
        return text.getText().toString();
    }

    // The form as the POI screen starts it (PoiReportForm.startNewPoiForm / startEditPoiForm).
    private PoiReportForm form(boolean newPoi) {
        FavoriteLocation place = new FavoriteLocation("Corner shop",
                new Waypoint(new LocationPoint(new GeoPoint(52.23, 21.01), 0), null));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Activity.class)
                .putExtra("extra.location", DataChunkParcelable.wrap(place));
        if (newPoi) {
            intent.putExtra("extra.new.poi", true);
        }
        Activity screen = Robolectric.buildActivity(Activity.class, intent).create().get();
        PoiReportForm form = new PoiReportForm(screen, null);
        form.listener = new FormController.Listener() {
            public void onResult(Object object) { results.add(object); }
            public void onEvent(app.error.ResourceError error) { results.add(error); }
        };
        return form;
    }

    // A new POI the server accepts: the user is thanked for the addition and the screen gets the
    // answer (which closes it).
    @Test
    @SuppressWarnings("unchecked")
    public void acceptedNewPoiIsThankedAndHandedToTheScreen() {
        PoiReportForm form = form(true);
        Response131141 accepted = new Response131141();
        JobListener submit = form.createListener(PoiDescriptorRequest.of(null, null));

        submit.onResult(null, accepted);

        assertEquals(form.activity.getString(com.welrira.WelriRa.R.string.poi_added_thanks), toastText());
        assertSame(accepted, results.get(0));
    }

    // A correction is thanked as such, a cancelled submission hands on no answer, and the normal
    // (non-parking) form sends the contact fields the user typed.
    @Test
    @SuppressWarnings("unchecked")
    public void correctionCancelAndContactFields() {
        PoiReportForm form = form(false);
        JobListener submit = form.createListener(PoiDescriptorRequest.of(null, null));
        submit.onCanceled(null);
        submit.onResult(null, new Response131141());
        assertEquals(form.activity.getString(com.welrira.WelriRa.R.string.correction_thanks), toastText());
        assertEquals(null, results.get(0));

        form.activity.setContentView(com.welrira.WelriRa.R.layout.normal_poi_info_layout);
        form.normalInfoForm.bindViews();
        ((EditText) form.activity.findViewById(com.welrira.WelriRa.R.id.poi_phone_number)).setText("+48 22 123");
        ((EditText) form.activity.findViewById(com.welrira.WelriRa.R.id.poi_email)).setText("shop@example.com");
        PoiReportForm.PoiFormData data = form.new PoiFormData();
        data.name = "Corner shop";
        data.categoryId = 12;
        PoiDescriptor sent = form.normalInfoForm.convert(data);
        assertEquals("Corner shop", sent.name);
        assertEquals("+48 22 123", sent.phone);
        assertEquals("shop@example.com", sent.email);
        assertFalse(sent instanceof app.model2.ParkingDescriptor);
    }

    // A named point sent while no category can be chosen (none listed yet) is refused like a
    // blank one, not sent.
    @Test
    public void namedPoiWithoutACategoryIsRefused() {
        PoiReportForm form = form(true);
        form.activity.setContentView(com.welrira.WelriRa.R.layout.report_poi_layout);
        form.bindViews();
        form.poiNameField.setText("Corner shop");
        assertEquals(null, form.createPresenter());
        assertEquals(form.activity.getString(com.welrira.WelriRa.R.string.fill_all_data), toastText());
    }
}
