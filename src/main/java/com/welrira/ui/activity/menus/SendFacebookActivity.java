/*
 * Shows a Facebook posting dialog for a geographic point and sends the post. start() wraps the
 * point into the intent under "point". Once the service is bound, the point is unwrapped and
 * passed to FacebookDialogFragment. postToFacebook then runs a FacebookPostRequest through the
 * request runner, with FacebookPostListener handling the response.
 */
package com.welrira.ui.activity.menus;

import android.app.Activity;
import android.content.Intent;

import com.welrira.net.protocol.objects.GeoPoint;
import com.welrira.requests.FacebookPostRequest;
import com.welrira.ui.activity.core.BaseActivity;
import com.welrira.utils.DataChunkParcelable;

public class SendFacebookActivity extends BaseActivity {

    @Override
    protected final void onServiceBound(boolean isShowApp) {
        super.onServiceBound(isShowApp);

        // Reads the point back under the same "point" key that start() uses.
        GeoPoint point = GeoPoint.fromDataChunk(DataChunkParcelable
            .fromIntent(getIntent(), "point"));

        FacebookDialogFragment
            .newInstance(point)
            .show(fragmentManager, "facebokDialog");
    }

    public final void postToFacebook(final GeoPoint point, String text) {
        this.getRequestRunner().execute(new FacebookPostListener(this), new FacebookPostRequest(point, text), fragmentManager);
    }

    public static void start(Activity activity, GeoPoint point) {
        Intent intent = new Intent(activity, SendFacebookActivity.class);
        intent.putExtra("point", DataChunkParcelable.wrap(point));
        activity.startActivity(intent);
    }
}
