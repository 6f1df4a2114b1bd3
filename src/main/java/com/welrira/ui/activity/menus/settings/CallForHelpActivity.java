/*
 * Shows the last known position as latitude and longitude in degrees, plus a button that opens the
 * dialer with 112. After the service binds, refreshTask reads the location source's last fix,
 * writes the two coordinates on separate lines and reposts itself on handler4 every 3 seconds.
 * onPause removes it to end that loop.
 */
package com.welrira.ui.activity.menus.settings;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.welrira.WelriRa.R;
import com.welrira.services.context.ContextService;

import app.util.GeoMath;
import app.listing.BaseActivity;
import app.model2.LocationInfo;
import app.geo2.GeoPoint;
import app.gps.LocationSink;
import app.gps.GpsLocationManager;

public class CallForHelpActivity extends BaseActivity {
    public Handler handler4;
    public Runnable refreshTask;

    @Override
    public void onPause() {
        // Each run of refreshTask schedules the next one, so without this removal the updates
        // would go on after the screen is paused.
        this.handler4.removeCallbacks(this.refreshTask);
        super.onPause();
    }

    public void onCallForHelpClicked(View view) {
        try {
            // ACTION_DIAL only opens the dialer with the number filled in, and the user still
            // places the call. Any exception, such as a missing handler activity, is logged
            // instead of being thrown.
            Intent callIntent = new Intent("android.intent.action.DIAL");
            callIntent.setData(Uri.parse("tel:112"));
            this.startActivity(callIntent);
        }
        catch (Exception callIntent) {
            this.logger.error("Unable to make a call", (Throwable)callIntent);
        }
    }

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        this.setContentView(R.layout.call_for_help_layout);
        this.handler4 = new Handler();
    }

    @Override
    public void onServiceBound(boolean success, ContextService contextService) {
        super.onServiceBound(success, contextService);
        // The call button is hidden only when binding succeeded and the device lacks either
        // telephony or a dialer.
        if (success && (!this.hasTelephony() || !this.hasDialer())) {
            this.findViewById(R.id.call_for_help).setVisibility(View.GONE);
        }
        final LocationSink loc = contextService.getLocationSource();
        // Refreshes the shown position every 3 seconds
        this.refreshTask = new Runnable(){
            // The value view is looked up once, when the task is built, and reused by every run.
            private TextView valueView;
            {
                this.valueView = (TextView)CallForHelpActivity.this.findViewById(R.id.value);
            }

            @Override
            public void run() {
                LocationInfo li = ((GpsLocationManager) loc).getLastLocation();
                // When no fix is available yet, the no-data text is shown and the loop keeps
                // polling.
                if (li != null) {
                    GeoPoint position = li.location;
                    StringBuffer buf = new StringBuffer();
                    // Each axis is written with its own pair of hemisphere letters, latitude with
                    // N and S, and longitude with E and W.
                    GeoMath.appendDegrees(buf, position.getLatitude(), 'N', 'S');
                    buf.append('\n');
                    GeoMath.appendDegrees(buf, position.getLongitude(), 'E', 'W');
                    this.valueView.setText((CharSequence)buf);
                } else {
                    this.valueView.setText(R.string.no_data);
                }
                CallForHelpActivity.this.handler4.postDelayed(this, 3000L);
            }
        };
        // The first run happens at once. Later runs follow every 3 seconds.
        this.handler4.post(this.refreshTask);
    }
}
