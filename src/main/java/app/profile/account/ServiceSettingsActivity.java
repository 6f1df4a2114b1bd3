/*
 * Account-services settings screen that starts paging at index 1 and takes an optional service id
 * from the launching intent's "service.id" extra, then scopes its page-data request to that id.
 */
package app.profile.account;

import android.os.Bundle;

import com.welrira.ui.activity.menus.settings.SettingsAccountServicesActivity;

import app.request.TypedRequest;
import app.util.FormatUtils;

public class ServiceSettingsActivity extends SettingsAccountServicesActivity {
    public String serviceId;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.pageIndex = 1;
        this.serviceId = this.getIntent().getStringExtra("service.id");
    }

    @Override
    public void requestPageData() {
        // When FormatUtils reports the id as empty, the no-argument TypedRequest is built;
        // otherwise the id goes into the request.
        TypedRequest typedRequest = FormatUtils.isEmpty((CharSequence)this.serviceId) == true ? new TypedRequest() : new TypedRequest(this.serviceId);
        this.getTaskHost().executeJob(typedRequest, this);
    }
}
