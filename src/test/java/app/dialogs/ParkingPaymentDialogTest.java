package app.dialogs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.StartApp;
import app.json.JsonObject;
import app.listing.BaseActivity;
import app.model2.OperatorInfo;
import app.model2.Payment;
import com.welrira.ui.activity.dialogs.ParkingPaymentData;
import com.welrira.ui.activity.dialogs.ParkingPaymentOption;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(application = StartApp.HostApplication.class)
public class ParkingPaymentDialogTest {
    static {
        StartApp.HostApplication.testHosts.add(Host.class);
    }


    /** The map screen's part: it shows the dialog and hears how it closed. */
    public static class Host extends BaseActivity implements ParkingPaymentDialog.ParkingPaymentDialogListener {
        final List<Boolean> closed = new ArrayList<>();

        @Override
        public void onDialogClosed(boolean forced) {
            closed.add(forced);
        }
    }

    private static ParkingPaymentOption cityPark() {
        JsonObject operator = new JsonObject();
        operator.entries.put("op.id", (short) 3);
        operator.entries.put("name", "CityPark");
        operator.entries.put("market.url", "market://details?id=com.citypark");
        JsonObject tariff = new JsonObject();
        tariff.entries.put("id", (short) 7);
        tariff.entries.put("op.id", (short) 3);
        tariff.entries.put("url", "citypark://pay?zone=7");
        tariff.entries.put("action", "com.citypark.PAY");
        return new ParkingPaymentOption(new OperatorInfo(operator), new Payment(tariff));
    }

    private static ParkingPaymentDialog show(Host host) {
        ParkingPaymentDialog dialog = new ParkingPaymentDialog();
        Bundle bundle = new Bundle();
        bundle.putParcelable("key.payment_data", new ParkingPaymentData(Collections.singletonList(cityPark()), null));
        bundle.putBoolean("key.force_close", true);
        dialog.setArguments(bundle);
        dialog.show(host.getSupportFragmentManager(), "dialog");
        ShadowLooper.idleMainLooper();
        return dialog;
    }

    // Without the operator's app installed the operator is offered for installing; picking it
    // opens its store page and closes the dialog.
    @Test
    public void pickingAnOperatorWithoutItsAppOpensTheStorePage() {
        Host host = Robolectric.buildActivity(Host.class).create().start().get();
        ParkingPaymentDialog dialog = show(host);

        LinearLayout operators = dialog.linksContainer;
        assertEquals(1, operators.getChildCount());
        assertEquals("CityPark", ((TextView) operators.getChildAt(0).findViewById(com.welrira.WelriRa.R.id.link)).getText().toString());
        assertEquals(host.getString(com.welrira.WelriRa.R.string.install_app),
                ((TextView) operators.getChildAt(0).findViewById(com.welrira.WelriRa.R.id.linkInfo)).getText().toString());

        operators.getChildAt(0).performClick();

        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("market://details?id=com.citypark", started.getDataString());
        assertEquals(Collections.singletonList(true), host.closed);
    }
}
