/*
 * Shows the name and prompt of a service passed in the launching intent and hands that same
 * service back to the caller. OK finishes with -1 (RESULT_OK) and back or cancel with 0
 * (RESULT_CANCELED), each with the service wrapped under "service".
 */
package app.listing;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.welrira.WelriRa.R;
import com.welrira.utils.DataChunkParcelable;

import app.model2.ServiceInfo;

public class SmsConfirmActivity extends BaseActivity {
    public ServiceInfo serviceData;

    @Override
    public void onBackPressed() {
        setResult(0, new Intent().putExtra("service", DataChunkParcelable.wrap(this.serviceData)));
        super.onBackPressed();
    }

    public void onCancel(View view) {
        onBackPressed();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.mock_gp_market);
        // Kept in a field so both exit paths can return the object that was parsed here.
        this.serviceData = ServiceInfo.parse(DataChunkParcelable.fromIntent(getIntent(), "service"));
        ((TextView) findViewById(R.id.smsTitle)).setText(this.serviceData.name);
        ((TextView) findViewById(R.id.smsMessage)).setText(this.serviceData.prompt);
    }

    public void onOk(View view) {
        setResult(-1, new Intent().putExtra("service", DataChunkParcelable.wrap(this.serviceData)));
        finish();
    }
}
