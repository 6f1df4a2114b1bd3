/*
 * A splash-style screen that leads on to the service settings screen. It passes along the service
 * id it was launched with and asks for page index 1.
 */
package app.ar.ui;

import android.content.Intent;
import android.os.Bundle;

import app.listing.SplashActivity;
import app.profile.account.ServiceSettingsActivity;
import app.util.ViewUtils;

public class ServiceDetailActivity extends SplashActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ViewUtils.inject(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public Intent createNextIntent() {
        Intent serviceIntent = new Intent(this, ServiceSettingsActivity.class);
        serviceIntent.putExtra("param.page_index", 1);
        // The id comes from this activity's own launch intent, and is null if that intent carried
        // no "service.id" extra.
        serviceIntent.putExtra("service.id", getServiceId());
        return serviceIntent;
    }

    public String getServiceId() {
        return getIntent().getStringExtra("service.id");
    }
}
