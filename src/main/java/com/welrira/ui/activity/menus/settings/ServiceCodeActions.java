/*
 * Turns a service-code reply from the server into one screen or dialog for the user and applies
 * any app variant the reply carries. A reply arrives either as the data map of a
 * ResponseType131084 packet or as a parcelled ServiceCodeEntryData, and both routes end in
 * showResponse. When the reply brings agreements or a popup, the popup's or agreements' service
 * code is stored as a ServiceCodeApplyTask in dismissAction, and onAcknowledged runs it later.
 * Codes are sent through the host's JobExecutor, and error results are shown as an alert or, for
 * two error numbers, as a nickname dialog.
 */
package com.welrira.ui.activity.menus.settings;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.welrira.WelriRa.R;
import com.welrira.ui.activity.core.SimpleWebViewActivity;
import com.welrira.ui.activity.misc.AgreementsActivity;
import com.welrira.utils.DataChunkParcelable;

import app.json.JsonObject;
import app.error.RemoteServiceError;
import app.error.ResourceError;
import app.model2.AgreementDialog;
import app.model2.Dialog2;
import game.response.messages.ErrorResponse;
import game.response.messages.ResponseType131084;
import app.request.CodeRequest;
import app.analytics3.AnalyticsAction;
import app.analytics3.AnalyticsScreen;
import app.job.JobExecutor;
import app.job.JobFactory;
import app.listing.BaseActivity;
import app.dialogs.AcknowledgeDialog;
import app.dialogs.NicknameDialog;
import app.dialogs.ServiceCodeInfoDialog;
import app.profile.account.ServiceCodeApplyTask;
import app.util.FormatUtils;
import app.ui3.CompatAlertBuilder;


public class ServiceCodeActions implements AcknowledgeDialog.AcknowledgeDialogListener, ServiceCodeInfoDialog.ServiceCodeDialogHost {

    /**
     * The host supplies the JobExecutor that requestServiceCode sends its CodeRequest through.
     */
    public interface ServiceCodeHost {

        ServiceCodeInfoDialog.ServiceCodeDialogHost getResponseListener();

        JobExecutor getRequestController();
    }

    public final BaseActivity activity;

    public final ServiceCodeActions.ServiceCodeHost host;

    /**
     * Set by setDismissAction only in the agreements and popup branches of showResponse; while it
     * is null, onAcknowledged does nothing.
     */
    public Runnable dismissAction;
    /**
     * Not assigned in this class; onDeclined runs it only when it is non-null.
     */
    public Runnable resumeAction;

    public ServiceCodeActions(BaseActivity activity, ServiceCodeActions.ServiceCodeHost host) {
        this.activity = activity;
        this.host = host;
    }

    @Override
    public void onAcknowledged() {
        if (dismissAction != null) dismissAction.run();
    }

    @Override
    public void onDeclined() {
        if (resumeAction != null) resumeAction.run();
    }

    /**
     * Branches are checked in order: agreements, then popup, then the plain info dialog. If a
     * reply carries both agreements and a popup, only the agreements screen opens and the popup is
     * dropped. The variant is applied separately whenever it is not blank, whichever dialog was
     * chosen.
     */
    public final void showResponse(Dialog2 popup, String message, Integer action, String infoUrl, String appVariant, AgreementDialog agreementDialog) {
        if (agreementDialog != null) {
            setDismissAction(agreementDialog.serviceCode);
            // 7425 is the request code that this screen's result comes back with to the activity.
            AgreementsActivity.start(activity, agreementDialog, 7425);
        }
        else if (popup != null) {
            setDismissAction(popup.serviceCode);

            AcknowledgeDialog dialog = new AcknowledgeDialog();
            // The popup's texts are passed to AcknowledgeDialog as fragment arguments under these
            // keys.
            Bundle args = new Bundle();
            args.putString("extra.title", popup.title);
            args.putString("extra.message", popup.message);
            args.putString("extra.checkbox.prompt", popup.checkbox);
            args.putString("extra.checkbox.hint", popup.checkHint);
            args.putString("extra.positive.btn", popup.positiveButton);
            args.putString("extra.negative.btn", popup.negativeButton);
            dialog.setArguments(args);
            dialog.show(activity.getSupportFragmentManager(), "dialog.with.checkbox");
        }
        else {
            ServiceCodeInfoDialog dialog = ServiceCodeInfoDialog.newInstance(message, action, infoUrl);
            dialog.show(activity.getSupportFragmentManager(), "dialog.service.code.response");
        }

        if (FormatUtils.isNotBlank(appVariant)) {
            activity.setAppVariant(appVariant);
        }
    }

    public void setDismissAction(String serviceCode) {
        dismissAction = new ServiceCodeApplyTask(this, serviceCode);
    }

    /**
     * Each value is read from the data map by key and cast, so an entry of another type throws
     * ClassCastException, and a missing key passes null on to showResponse.
     */
    public void handleResponse(ResponseType131084 response) {
        showResponse(
            Dialog2.fromBundle((JsonObject) response.getData().entries.get("popup")),
            (String) response.getData().entries.get("message"),
            (Integer) response.getData().entries.get("action"),
            (String) response.getData().entries.get("info.url"),
            (String) response.getData().entries.get("variant"),
            AgreementDialog.parse((JsonObject) response.getData().entries.get("agreements.data"))
        );
    }

    public void showResultDialog(ResourceError error, final boolean finishOnOk) {
        // A null nickname means the nickname branch below can never be taken from this path.
        showResultDialogWithNickname(error, finishOnOk, null);
    }

    public void showResultDialogWithNickname(ResourceError error, final boolean finishOnOk, String nickname) {
        if (error instanceof RemoteServiceError) {
            RemoteServiceError errorToCheck = (RemoteServiceError)error;

            // The nickname dialog needs a RemoteServiceError that has detail and a non-blank
            // nickname; otherwise the generic alert is shown.
            if (errorToCheck.detail != null && FormatUtils.isNotBlank(nickname)) {

                ErrorResponse errorResponse = errorToCheck.detail;

                // These error numbers are answered with the nickname dialog
                if (errorResponse.getErrno() == 65 || errorResponse.getErrno() == 66) {
                    String message = errorResponse.getLocMsg();
                    NicknameDialog dialog = NicknameDialog.Companion.newInstance(message, nickname);
                    dialog.show(activity.getSupportFragmentManager(), "nickname.dialog");
                   return;
                }
            }

        }

        // The alert cannot be cancelled, so the user must press OK and the finishOnOk path cannot
        // be skipped with the back key.
        new CompatAlertBuilder(activity)
            .setTitle(R.string.information)
            .setView(CompatAlertBuilder.createMessageView(activity, error.describe(activity.getResources())))
            .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (finishOnOk) {
                        activity.finish();
                    }
                }
            })
            .setCancelable(false)
            .show();
    }

    public void requestServiceCode(String code) {
        // Empty codes are ignored and nothing is sent.
        if (FormatUtils.isNotEmpty(code)) {
            // The activity is cast to JobFactory, so it must implement that interface or the cast
            // throws.
            host.getRequestController().executeSequentialWithWait(
                new CodeRequest(code),
                (JobFactory) activity, activity, activity.getString(R.string.please_wait));
        }
    }

    public void handleEntryData(ServiceCodeEntryData data) {
        showResponse(data.popup, data.message, data.action, data.infoUrl, data.variant, data.agreements);
    }

    /**
     * An action of 1 opens the account services screen at index 1. Any other non-null action opens
     * nothing. The info URL is only used when the action is null. In every case the activity
     * finishes afterwards.
     */
    public void handleServiceCodeResult(Integer action, String infoUrl) {
        if (action != null) {

            switch (action) {
                case 1:
                    SettingsAccountServicesActivity.start(activity, 1, AnalyticsScreen.SERVICE_CODE, AnalyticsAction.OK);
                    break;
            }
        }
        else if (FormatUtils.isNotBlank(infoUrl)) {
            SimpleWebViewActivity.start(activity, infoUrl);
        }

        activity.finish();
    }

    public static class ServiceCodeEntryData implements Parcelable {

        public final String infoUrl;
        public final String variant;
        public final String message;
        public final Integer action;
        public final Dialog2 popup;
        public final AgreementDialog agreements;

        /**
         * The fields must be read in the same order that writeToParcel writes them: three strings,
         * the action as a value, then the popup chunk and the agreements chunk.
         */
        public ServiceCodeEntryData(Parcel in) {
            this.infoUrl = in.readString();
            this.variant = in.readString();
            this.message = in.readString();
            // A null action was written as null, so it comes back as null.
            this.action = (Integer) in.readValue(Integer.class.getClassLoader());

            DataChunkParcelable parcelable = DataChunkParcelable.fromParcel(in);
            // The popup stays null when no chunk was written for it.
            this.popup = parcelable != null ? new Dialog2(parcelable.getChunk()) : null;
            this.agreements = AgreementDialog.parse(DataChunkParcelable.fromParcel(in));
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.infoUrl);
            dest.writeString(this.variant);
            dest.writeString(this.message);
            // Written as a value so that a null action is kept as null.
            dest.writeValue(this.action);
            // Each model is wrapped in a DataChunkParcelable so that the constructor can read it
            // back with fromParcel.
            dest.writeParcelable(DataChunkParcelable.wrap(this.popup), 0);
            dest.writeParcelable(DataChunkParcelable.wrap(this.agreements), 0);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<ServiceCodeEntryData> CREATOR = new Creator<ServiceCodeEntryData>() {
            @Override
            public ServiceCodeEntryData createFromParcel(Parcel source) {
                return new ServiceCodeEntryData(source);
            }

            @Override
            public ServiceCodeEntryData[] newArray(int size) {
                return new ServiceCodeEntryData[size];
            }
        };
    }
}
