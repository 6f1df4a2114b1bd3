/*
 * Shows agreements the user has to accept and reports the outcome as the activity result. The
 * caller passes an AgreementDialog through start(). onCreate parses it, or on recreation rebuilds
 * the rows from saved view data, and builds the adapter; the adapter is attached to the list only
 * once the service binds. Checkbox changes enable the accept button when the adapter reports every
 * agreement accepted. Accept and back both go to ServiceCodeActions. Code requests report back
 * through createListener, which sets the result and keeps it in resultCode so it survives
 * recreation.
 */
package com.welrira.ui.activity.misc;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ListView;

import com.welrira.WelriRa.R;
import com.welrira.services.context.ContextService;
import com.welrira.ui.activity.core.SimpleWebViewActivity;
import com.welrira.ui.activity.menus.settings.ServiceCodeActions;
import com.welrira.ui.utils.AgreementViewData;
import com.welrira.utils.DataChunkParcelable;
import com.welrira.view.ScreenTitle;

import app.dialogs.AcknowledgeDialog;
import app.dialogs.ServiceCodeInfoDialog;
import app.error.ResourceError;
import app.job.JobExecutor;
import app.job.JobFactory;
import app.job.JobListener;
import app.job.JobListenerAdapter;
import app.listing.BaseActivity;
import app.model2.AgreementDialog;
import app.model2.Regulation;
import app.request.CodeRequest;
import app.request.CancelableTask;
import app.search.list.AgreementItem;
import app.search.list.CaptionItem;
import app.search.list.ItemAdapter;
import app.search.list.TextSelectionListener;
import app.search.list.UrlItem;
import app.util.FormatUtils;
import game.response.messages.ResponseType131084;

import java.util.ArrayList;
import java.util.List;

public class AgreementsActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener, TextSelectionListener, ServiceCodeActions.ServiceCodeHost, AcknowledgeDialog.AcknowledgeDialogListener, JobFactory {

    protected static final String SAVED_AGREEMENTS_STATE = "extra.saved.agreements";
    protected static final String SAVED_BUTTON_STATE = "extra.saved.button.enabled";
    protected static final String SAVED_RESULT = "extra.saved.result";

    /**
     * Parsed from the intent extra in onCreate; its serviceCode also sets the dismiss action.
     */
    public AgreementDialog agreementsData;

    public ItemAdapter adapter;
    /**
     * Mirrors the last value passed to setResult; it is saved and restored so a recreated activity
     * reports the same result.
     */
    public int resultCode;

    public final ServiceCodeActions serviceCodeActions = new ServiceCodeActions(this, this);

    /**
     * The dialog data goes through DataChunkParcelable into the extra that onCreate reads back,
     * and the caller receives the outcome under requestCode.
     */
    public static void start(Activity activity, AgreementDialog data, int requestCode) {
        Intent intent = new Intent(activity, AgreementsActivity.class).putExtra("extra.agreements.data", DataChunkParcelable.wrap(data));
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onAcknowledged() {
        serviceCodeActions.onAcknowledged();
    }

    @Override
    public void onDeclined() {
        serviceCodeActions.onDeclined();
    }

    @Override
    public ServiceCodeInfoDialog.ServiceCodeDialogHost getResponseListener() {
        return serviceCodeActions;
    }

    @Override
    public void onTextSelected(String regulationUrl) {
        startActivity(SimpleWebViewActivity.createIntent(this, regulationUrl, false));
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        View button = findViewById(R.id.accept_button);
        // Recomputed on each checkbox change; the button stays disabled while the adapter is still
        // null.
        button.setEnabled(adapter != null && adapter.allAgreementsAccepted());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.agreements_activity);

        agreementsData = AgreementDialog.parse(DataChunkParcelable.fromIntent(getIntent(), "extra.agreements.data"));
        serviceCodeActions.setDismissAction(agreementsData.serviceCode);

        if (savedInstanceState != null) {
            // Restores the earlier result so a screen recreated after rotation still reports it.
            setResult(resultCode = savedInstanceState.getInt(SAVED_RESULT));
        }

        ((ScreenTitle) findViewById(R.id.screen_title)).setCaption(agreementsData.title);

        List items = new ArrayList<>();
        // The caption row always comes first, ahead of all agreement rows.
        CaptionItem captionItem = new CaptionItem(agreementsData.message);
        items.add(captionItem);
        boolean allAccepted = false;

        List agreementsItems = new ArrayList<>();
        if (savedInstanceState == null) {
            // On a fresh start each regulation begins unaccepted. A link row follows it only when
            // its URL is not blank, and the link text falls back to the URL, so a URL u with a
            // blank pretty name shows u itself.
            for (Regulation agreement : agreementsData.agreements) {
                AgreementViewData agreementViewData = new AgreementViewData(agreement, false);
                agreementsItems.add(new AgreementItem(agreementViewData, this));
                String url = agreement.regulationUrl;
                String prettyUrlName = agreement.prettyUrlName;
                if (FormatUtils.isNotBlank(url)) {
                    if (!FormatUtils.isNotBlank(prettyUrlName)) {
                        prettyUrlName = url;
                    }
                    UrlItem urlItem = new UrlItem(url, prettyUrlName, this);
                    agreementsItems.add(urlItem);
                }
            }
        } else {
            // Rebuilds the rows from the saved view data, keeping each accepted state; a missing
            // list leaves only the caption row.
            List<AgreementViewData> vds = savedInstanceState.getParcelableArrayList(SAVED_AGREEMENTS_STATE);
            if (vds != null) {
                for (AgreementViewData viewData : vds) {
                    agreementsItems.add(new AgreementItem(viewData, this));
                    String url = viewData.agreement.regulationUrl;
                    String prettyUrlName = viewData.agreement.prettyUrlName;
                    if (FormatUtils.isNotBlank(url)) {
                        if (!FormatUtils.isNotBlank(prettyUrlName)) {
                            prettyUrlName = url;
                        }
                        UrlItem urlItem = new UrlItem(url, prettyUrlName, this);
                        agreementsItems.add(urlItem);
                    }
                }
            }
        }
        items.addAll(agreementsItems);

        adapter = new ItemAdapter(this, R.layout.single_text_list_item, items);

        Button acceptButton = (Button) findViewById(R.id.accept_button);
        // On a fresh start the button begins disabled, since there is no saved state and
        // allAccepted is false; after recreation it takes the saved enabled state.
        acceptButton.setEnabled(savedInstanceState != null && savedInstanceState.getBoolean(SAVED_BUTTON_STATE, allAccepted));

        String positiveButton = agreementsData.positiveButton;
        // Blank button text keeps the label from the layout.
        if (FormatUtils.isNotBlank(positiveButton)) {
            acceptButton.setText(positiveButton);
        }
    }

    @Override
    public void onPause() {
        JobExecutor requests = getTaskHost();
        // While paused, the AgreementsActivity entry is dropped from the queue's attached
        // factories; the next service binding attaches the activity to the executor again.
        if (requests != null)
            requests.jobQueue.attachedFactories.remove(AgreementsActivity.class);

        super.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // The adapter already exists here, since onCreate creates it. The agreement states, button
        // state and result are saved so onCreate can rebuild the same screen.
        outState.putParcelableArrayList(SAVED_AGREEMENTS_STATE, adapter.collectAgreements());
        outState.putBoolean(SAVED_BUTTON_STATE, adapter.allAgreementsAccepted());
        outState.putInt(SAVED_RESULT, resultCode);
    }

    @Override
    public <V, T extends CancelableTask<V>> JobListener createListener(T request) {

        // Only code requests get a listener; any other request gets null.
        if (request instanceof CodeRequest) {
            return new JobListenerAdapter() {
                @Override
                public void onError(CancelableTask request, ResourceError reason) {
                    // A failed code request marks the result as cancelled, both in the field and
                    // via setResult, before the result dialog is shown.
                    CodeRequest codeRequest = (CodeRequest) request;
                    resultCode = Activity.RESULT_CANCELED;
                    setResult(Activity.RESULT_CANCELED);
                    serviceCodeActions.showResultDialog(reason, true);
                }

                @Override
                public void onResult(CancelableTask request, Object result) {
                    CodeRequest codeRequest = (CodeRequest) request;
                    // A successful response marks the result OK and is passed to
                    // ServiceCodeActions; the cast expects the result to be a ResponseType131084.
                    ResponseType131084 response = (ResponseType131084) result;
                    resultCode = Activity.RESULT_OK;
                    setResult(Activity.RESULT_OK);
                    serviceCodeActions.handleResponse(response);
                }
            };
        }

        return null;
    }

    @Override
    public <V, T extends CancelableTask<V>> void runJob(String name, boolean background, T request) {
    }

    @Override
    public void onServiceBound(boolean landscape, ContextService service) {
        super.onServiceBound(landscape, service);

        ((ListView) findViewById(R.id.agreements_list)).setAdapter(adapter);
        // Attaches the activity to the service's job executor only after the list has its adapter.
        service.getJobExecutor().attach(this, false);
    }

    @Override
    public JobExecutor getRequestController() {
        return getTaskHost();
    }

    public void onAcceptClicked(View view) {
        // The OK result is recorded before delegating to the acknowledge handling.
        resultCode = RESULT_OK;
        setResult(RESULT_OK);
        onAcknowledged();
    }

    @Override
    public void onBackPressed() {
        // The decline is handed to ServiceCodeActions before the default back handling closes the
        // screen.
        onDeclined();
        super.onBackPressed();
    }

}
