/*
 * Dialog button handler that opens WebViewActivity from the stored activity, whichever button is
 * pressed; it does not dismiss the dialog itself.
 */
package app.listing;

import android.app.Activity;
import android.content.DialogInterface;

import com.welrira.ui.activity.core.WebViewActivity;

public final class WebViewOpenListener
implements DialogInterface.OnClickListener {
    public final Activity activity;

    public WebViewOpenListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int n) {
        WebViewActivity.start(this.activity);
    }
}
