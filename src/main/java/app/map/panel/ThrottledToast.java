/*
 * Shows a custom bottom-aligned toast for non-blank messages, suppressing repeats of the same text
 * within 15 seconds unless forced.
 */
package app.map.panel;

import android.app.Activity;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import app.resources.LayoutIds;
import app.resources.ViewIds;
import app.util.FormatUtils;
import app.util.ViewUtils;

public class ThrottledToast
{
    public Toast toast;
    public String lastMessage;
    public long lastShownAt;

    public void showToast(Activity activity, String message, boolean force)
    {
        if (FormatUtils.isNotBlank(message))
        {
            // A new text always passes, and so does the first call, since lastMessage starts null.
            // The same text 5 seconds after it was shown is dropped; after 15 seconds it shows
            // again and restarts the interval.
            long now = SystemClock.elapsedRealtime();
            // throttle identical messages no more often than every 15s
            if (force || (now - this.lastShownAt >= 15000) || !message.equals(this.lastMessage))
            {
                this.lastShownAt = now;
                this.lastMessage = message;
                // Messages longer than 30 characters get the long duration.
                int toastLength = message.length() > 30 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT;
                View view = LayoutInflater.from(activity).inflate(LayoutIds.navi_toast, null);
                TextView messageView = (TextView) view.findViewById(ViewIds.text);
                ViewUtils.styleText(messageView);
                messageView.setText(message);
                Toast toast = new Toast(activity);
                toast.setDuration(toastLength);
                toast.setView(view);
                toast.setGravity(Gravity.BOTTOM, 0, 0);
                this.toast = toast;
                this.toast.show();
            }
        }
    }
}
