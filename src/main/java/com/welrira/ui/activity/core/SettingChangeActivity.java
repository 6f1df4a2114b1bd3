/*
 * Asks the user to confirm turning on the features described by a PromptDialog parcel. onCreate
 * builds changeInfo from "extra_message.prompt" and sets the message, title, image and button
 * labels. On a positive click, liveTripsEnabled is written straight to preferences. myCtEnabled
 * instead hands off to CTRegulatoryActivity, whose answer arrives in handleActivityResult, or to a
 * ConfirmDialog, whose answer arrives in onDialogResult. Each of these two paths calls
 * sendEulaAcceptance and finishes. Without a myCt choice, the screen closes right after the click.
 */
package com.welrira.ui.activity.core;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.welrira.WelriRa.R;
import com.welrira.utils.DataChunkParcelable;

import app.dialogs.ConfirmDialog;
import app.listing.BaseActivity;
import app.listing.DialogResult;
import app.listing.StatusListener;
import app.model2.PromptDialog;
import app.model2.Settings2;
import app.preferences.DefaultPreferences;
import app.preferences.PersistentPreferences;
import app.preferences.PrefKey;
import app.ui3.CustomToast;
import app.util.FormatUtils;

/**
 * Activity dedicated to let user consciously switch features ON in the core
 * application settings.
 *
 */
public class SettingChangeActivity extends BaseActivity implements View.OnClickListener, StatusListener {

    private static final int ACTIVITY_ID_BASE = 7168;

    /**
     * 7168 + 0x200 = 7168 + 512 = 7680. This request code identifies the CTRegulatoryActivity
     * result in handleActivityResult.
     */
    protected static final int CT_REGULATORY_ID = ACTIVITY_ID_BASE + 0x200;

    public Button positiveButton;
    public Button negativeButton;
    public PromptDialog changeInfo;
    /**
     * Created in onCreate and used only to store the live trips choice.
     */
    public DefaultPreferences settingsHelper;

    /**
     * Static utility method - starts the activity.
     *
     * @param current the object to act as the context (e.g. another activity)
     * @param requestCode the request code passed to startActivityForResult
     * @param promptDialog the prompt record providing all the necessary info
     */
    public static void start(Activity current, int requestCode, Parcelable promptDialog) {
        // onCreate reads this extra through DataChunkParcelable.fromIntent, so the parcelable
        // passed here must be one that reader accepts.
        Intent intent = new Intent(current, SettingChangeActivity.class)
                .putExtra("extra_message.prompt", promptDialog);
        current.startActivityForResult(intent, requestCode);
    }

    @Override
    public void handleActivityResult(int requestCode, int resultCode, Intent intent) {
        switch (requestCode) {
            case CT_REGULATORY_ID:
                // Only RESULT_OK acts: it shows a toast, reports acceptance as true and closes.
                // Any other result leaves this screen open so the user can choose again.
                if (resultCode == RESULT_OK) {
                    CustomToast toast = new CustomToast(
                            this, R.string.setting_change_succeeded, Toast.LENGTH_LONG);
                    toast.toast.show();
                    sendEulaAcceptance(true);
                    finish();
                }
                break;
            default:
                super.handleActivityResult(requestCode, resultCode, intent);
        }
    }

    @Override
    public void onClick(View v) {
        // Set only by the myCt branch, because that path finishes later from a result or a dialog.
        // For example, liveTrips true with myCt null saves the preference, shows the toast and
        // finishes at once, while myCt true launches the regulatory screen and stays open.
        boolean hasChoice = false;
        if (v == positiveButton) {
            Settings2 infoSettings = this.changeInfo.appSettings;

            Boolean liveTrips = infoSettings.liveTripsEnabled;
            if (liveTrips != null) {
                settingsHelper.putBoolean(PrefKey.SETTINGS_LIVE_TRIPS_MODE, liveTrips);
                CustomToast toast = new CustomToast(this, R.string.setting_change_succeeded, Toast.LENGTH_LONG);
                toast.toast.show();
            }

            Boolean myCT = infoSettings.myCtEnabled;
            if (myCT != null) {
                hasChoice = true;
                if (myCT) {
                    CTRegulatoryActivity.launch(this, CT_REGULATORY_ID);
                } else {
                    // A false value does not write anything here. It asks for confirmation first,
                    // and onDialogResult handles the answer.
                    ConfirmDialog.newInstance(getString(R.string.my_ct_off), getString(R.string.my_ct_off_question))
                            .show(getSupportFragmentManager(), "regulatory");
                }
            }

            if (!hasChoice) {
                finish();
            }
        } else if (v == negativeButton) {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.setting_change_activity);

        DataChunkParcelable chunk = DataChunkParcelable.fromIntent(getIntent(), "extra_message.prompt");
        changeInfo = chunk == null ? null : new PromptDialog(chunk.getChunk());
        settingsHelper = new DefaultPreferences(this);
        new PersistentPreferences(this);

        final TextView messageView = (TextView) findViewById(R.id.settings_change_activity_message);
        messageView.setText(FormatUtils.fromHtml(changeInfo.messageHtml));

        TextView promptTitle = (TextView) findViewById(R.id.settings_change_activity_title);
        if (FormatUtils.isNotBlank(changeInfo.promptTitle)) {
            promptTitle.setText(changeInfo.promptTitle);
        } else {
            promptTitle.setVisibility(View.GONE);
        }

        // no image to display if more than one feature need to be enabled
        final ImageView imageView = (ImageView) findViewById(R.id.settings_change_activity_image);
        Settings2 infoSettings = changeInfo.appSettings;
        Boolean liveTripsEnabled = infoSettings.liveTripsEnabled;
        Boolean myCT = infoSettings.myCtEnabled;

        // The image is hidden when both features or neither are present. With only live trips
        // present it shows the live trips image, and with only myCt present it shows the my_ct
        // image.
        if (liveTripsEnabled != null && myCT != null) {
            imageView.setVisibility(View.GONE);
        } else {
            if (liveTripsEnabled != null) {
                imageView.setImageResource(R.drawable.live_trips);
            } else if (myCT != null) {
                imageView.setImageResource(R.drawable.notification_image_my_ct);
            } else {
                imageView.setVisibility(View.GONE);
            }
        }

        positiveButton = (Button) findViewById(R.id.settings_change_activity_positive_btn);
        positiveButton.setOnClickListener(this);
        positiveButton.setText(changeInfo.positiveLabel);

        negativeButton = (Button) findViewById(R.id.settings_change_activity_negative_btn);
        negativeButton.setOnClickListener(this);
        negativeButton.setText(changeInfo.negativeLabel);
    }

    @Override
    public void onDialogResult(DialogResult result) {
        // Only the DialogResult constant with ordinal 0 acts, reporting acceptance as false and
        // closing. Other results leave the screen open.
        if (result.ordinal() == 0) {
            sendEulaAcceptance(false);
            finish();
        }
    }
}
