package com.welrira.ui.activity.menus.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.welrira.WelriRa.R;
import com.welrira.net.protocol.objects.GeoPoint;
import com.welrira.utils.DataChunkParcelable;

import app.model2.Message2;
import app.ui3.CompatAlertBuilder;

/**
 * Shows the message a received point came in: its sender as the title and its text.
 */
public class MessageDialog extends DialogFragment {

    public static MessageDialog newInstance(final GeoPoint point) {
        final MessageDialog dialog = new MessageDialog();
        final Bundle arguments = new Bundle();
        arguments.putParcelable("point", DataChunkParcelable.wrap(point));
        dialog.setArguments(arguments);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        final GeoPoint point = GeoPoint.fromDataChunk(DataChunkParcelable.fromBundle(this.getArguments(), "point"));
        final Message2 message = point != null ? point.getReceivedMessage() : null;
        final CompatAlertBuilder builder = new CompatAlertBuilder(this.getActivity());
        builder.setTitle(message != null ? message.sender : this.getString(R.string.monapi_received))
            .setMessage(message != null ? message.text : null)
            .setPositiveButton(R.string.ok, null);
        return builder.create();
    }
}
