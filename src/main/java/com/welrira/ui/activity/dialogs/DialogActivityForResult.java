/*
 * Shows a single alert built from a map passed in the intent and returns RESULT_OK or
 * RESULT_CANCELED to the caller. start stores the map under "extra.dialog_params". onCreate reads
 * the "key.title", "key.message", "key.positive_button" and "key.negative_button" entries and sets
 * only the ones present, showing the message as HTML in the layout's message view.
 */
package com.welrira.ui.activity.dialogs;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.welrira.WelriRa.R;

import app.listing.BaseActivity;
import app.ui3.CompatAlertBuilder;

import java.util.HashMap;

public class DialogActivityForResult extends BaseActivity {
    /**
     * Dismisses the dialog first, then answers OK for the positive button and CANCELED for the
     * negative one, finishing in both cases.
     */
    public final DialogInterface.OnClickListener clickListener = (dialog, which) -> {
        dialog.dismiss();
        switch (which) {
            case DialogInterface.BUTTON_NEGATIVE:
                this.setResult(RESULT_CANCELED);
                this.finish();
                break;
            case DialogInterface.BUTTON_POSITIVE:
                this.setResult(RESULT_OK);
                this.finish();
                break;
        }
    };
    public HashMap<String, Object> params;

    public static void start(Activity activity, int requestCode, HashMap<String, Object> params) {
        final Intent intent = new Intent(activity, DialogActivityForResult.class);
        // The map travels as a Serializable extra, so each value must be serializable. onCreate
        // casts the four entries it reads to String.
        intent.putExtra("extra.dialog_params", params);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        params = (HashMap<String, Object>) this.getIntent().getSerializableExtra("extra.dialog_params");

        final CompatAlertBuilder builder = new CompatAlertBuilder(this);
        // Back and outside taps cannot close the dialog, so a button is the only way to answer.
        builder.setCancelable(false);
        final View view = View.inflate(this, R.layout.dialog_activity_for_result, null);
        builder.setView(view);

        final TextView messageView = (TextView) view.findViewById(com.facebook.R.id.message);

        String value = (String) params.get("key.title");
        if (value != null) builder.setTitle(value);

        value = (String) params.get("key.message");
        if (value != null) messageView.setText(Html.fromHtml(value));

        value = (String) params.get("key.positive_button");
        if (value != null) builder.setPositiveButton(value, clickListener);

        value = (String) params.get("key.negative_button");
        if (value != null) builder.setNegativeButton(value, clickListener);

        builder.show();
    }
}
