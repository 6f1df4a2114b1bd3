/*
 * Turns server errors into exceptions or on-screen messages. checkError rethrows a stored
 * ErrorResponse. The static showToast builds a long toast from an error's description, and the
 * static isRetryableError classifies error numbers.
 */
package app.network.session;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import app.error.RemoteServiceError;
import app.error.ResourceError;
import app.net.transport.PacketHandler;
import app.resources.LayoutIds;
import app.resources.StringResources;
import app.resources.ViewIds;
import app.ui3.CustomToast;
import app.util.FormatUtils;
import app.util.ViewUtils;
import game.response.messages.ErrorResponse;

public class NetworkErrorPresenter extends PacketHandler {

    public ErrorResponse error;

    /**
     * No-op while error is null; the error is not cleared, so every later call throws again. The
     * keeper must be a PacketExchanger, which is disconnected first when the response asks to
     * close.
     */
    public void checkError(final Session keeper) throws RemoteServiceError {
        if (error != null) {
            if (error.isClose()) ((PacketExchanger) keeper).disconnect();

            throw new RemoteServiceError(error);
        }
    }

    public static void showToast(final ResourceError error, final Context context, final boolean above) {
        final String content = error != null ? error.describe(context) : null;
        final Toast toast;
        // A null error or blank description falls back to the generic network-connection message.
        if (FormatUtils.isNotBlank(content)) {
            final View view = LayoutInflater.from(context).inflate(LayoutIds.navi_toast, null);
            final TextView tv = (TextView) view.findViewById(ViewIds.text);
            ViewUtils.applyStyle(tv);
            tv.setText(content);
            toast = new Toast(context);
            toast.setDuration(Toast.LENGTH_LONG);
            toast.setView(view);
        } else {
            toast = new CustomToast(context, StringResources.error_network_connection, Toast.LENGTH_LONG).toast;
        }
        // Moves the toast to the top center while keeping its current offsets.
        if (above) {
            toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, toast.getXOffset(),
                    toast.getYOffset());
        }
        toast.show();
    }

    /**
     * A null errno counts as retryable, as do codes 10 and 14, which Authorizer also handles
     * specially.
     */
    public static boolean isRetryableError(final Integer errno) {
        return errno == null
                || errno == 14
                || errno == 10;
    }
}
