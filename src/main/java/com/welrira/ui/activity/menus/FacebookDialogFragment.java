package com.welrira.ui.activity.menus;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.EditText;

import com.welrira.WelriRa.R;
import com.welrira.net.protocol.objects.GeoPoint;
import com.welrira.utils.DataChunkParcelable;

/**
 * Asks for the text to post with a point on Facebook. OK posts it through SendFacebookActivity;
 * Cancel closes that screen.
 */
public class FacebookDialogFragment extends DialogFragment {

    public static FacebookDialogFragment newInstance(final GeoPoint point) {
        final FacebookDialogFragment fragment = new FacebookDialogFragment();
        final Bundle args = new Bundle();
        args.putParcelable("point", DataChunkParcelable.wrap(point));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        final SendFacebookActivity activity = (SendFacebookActivity) this.getActivity();
        final GeoPoint point = GeoPoint.fromDataChunk((DataChunkParcelable) this.getArguments().getParcelable("point"));
        final EditText text = new EditText(activity);
        text.setHint(R.string.facebook_dialog_text);
        return new AlertDialog.Builder(activity).setView(text)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int which) {
                        activity.postToFacebook(point, text.getText().toString());
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int which) {
                        activity.finish();
                    }
                }).create();
    }
}
