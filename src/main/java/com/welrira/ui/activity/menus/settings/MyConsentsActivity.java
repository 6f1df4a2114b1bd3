/*
 * Lists the user's consents in a RecyclerView: a ZeroCounter entry first, then one entry per
 * consent. The activity is its own JobFactory. sendConsents runs a ConsentsRequest through the
 * connector, and createListener's callback rebuilds the list from the response. The loaded list is
 * saved in the instance state, so a recreated screen shows it again without a new request. When
 * the screen finishes with any consent whose accepted differs from required, every consent's
 * acceptance is written to preferences, passed to the share-location manager and sent to the
 * server.
 */
package com.welrira.ui.activity.menus.settings;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.welrira.WelriRa.R;
import com.welrira.constents.UserConsentParcelable;
import com.welrira.services.context.ContextService;
import com.welrira.view.ProgressButton;

import app.listing.BaseActivity;
import app.listing.DialogResult;
import app.listing.StatusListener;
import app.job.JobExecutor;
import app.job.JobListener;
import app.job.JobFactory;
import app.request.CancelableTask;
import app.request.ConsentsRequest;
import app.model2.PromptInfo;
import game.response.messages.ConsentsResponse;
import app.location.sharing.ShareLocationManager2;
import app.messaging.MessageCounter;
import app.messaging.ZeroCounter;
import app.messaging.MessagingEvent;
import app.settings.menu.consent.ConsentAdapter;
import app.network.session.NetworkErrorPresenter;
import app.error.ResourceError;

import java.util.ArrayList;
import java.util.List;

public class MyConsentsActivity extends BaseActivity implements StatusListener, JobFactory {
    /**
     * Null means no list has been restored yet. onServiceBound loads from the server only in that
     * case.
     */
    public List<UserConsentParcelable> consents;
    public ConsentAdapter adapter;
    public ProgressButton progressButton;
    public ContextService contextService;

    /**
     * Puts a ZeroCounter at index 0 and then every consent in order, so 2 consents give 3 entries.
     * The marketing consent's text and title are replaced in place by local strings.
     */
    public final ArrayList<MessageCounter> prepareConsentList(List<UserConsentParcelable> consents) {
        ArrayList<MessageCounter> ret = new ArrayList<>();
        ret.add(0, new ZeroCounter());

        for (UserConsentParcelable consent : consents) {
            if (consent.key.equals(MessagingEvent.ID_MARKETING.eventName)) {
                consent.text = getString(R.string.marketing_ack);
                consent.title = getString(R.string.marketing_title);
            }
            ret.add(consent);
        }
        return ret;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_consents);

        progressButton = (ProgressButton) findViewById(R.id.progress);
        // The progress state stays on until showConsents or the error callback sets the button
        // back to idle.
        progressButton.showProgressState();

        // A list restored from saved state is shown at once, and consents stays non-null, so no
        // load is sent on bind.
        if (savedInstanceState != null && savedInstanceState.getParcelableArrayList("key.consents") != null) {
            consents = savedInstanceState.getParcelableArrayList("key.consents");
            showConsents(prepareConsentList(consents));
        } else {
            consents = null;
        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (adapter != null) {
            // Only the consent entries are saved, because filterUserConsents drops the ZeroCounter
            // entry.
            outState.putParcelableArrayList("key.consents", (ArrayList) filterUserConsents(adapter.consents));
        }
    }

    @Override
    public <V, T extends CancelableTask<V>> void runJob(String id, boolean showProgress, T request) {
        if (showProgress) {
            progressButton.showProgressState();
        }
    }

    @Override
    public void onDialogResult(DialogResult result) {
        if (result == DialogResult.POSITIVE) {
            this.sendEulaAcceptance(false);
        }
    }

    @Override
    public <V, T extends CancelableTask<V>> JobListener<V, T> createListener(final T request) {
        // Every request run with this factory comes from sendConsents, so the casts to
        // ConsentsRequest and ConsentsResponse match.
        return (JobListener<V, T>) (JobListener) new ContextCallback() {
            @Override
            public void onResult(CancelableTask request2, Object result) {
                final ConsentsRequest consentsRequest = (ConsentsRequest)request2;
                final ConsentsResponse consentsResponse = (ConsentsResponse)result;
                // The list is rebuilt only for requests whose hasConsents is false. Other requests
                // leave the shown list alone.
                if (!consentsRequest.hasConsents) {

                    PromptInfo[] consentsToUpdate = consentsResponse.getConsents();
                    List<UserConsentParcelable> userConsents = new ArrayList<>();
                    for (PromptInfo promptInfo : consentsToUpdate) {
                        userConsents.add(new UserConsentParcelable(promptInfo));
                    }
                    ArrayList<MessageCounter> userConsentsList = prepareConsentList(userConsents);
                    showConsents(userConsentsList);
                }
            }

            @Override
            public void onError(CancelableTask request2, ResourceError error) {
                ConsentsRequest consentsRequest = (ConsentsRequest)request2;
                NetworkErrorPresenter.showToast(error, this.activity, this.toastAbove);
                // After the error toast, the button goes back to idle so the screen does not stay
                // in progress.
                progressButton.showIdleState();
            }
        };
    }

    @Override
    public void onServiceBound(boolean b, ContextService contextService) {
        super.onServiceBound(b, contextService);
        // attach reports whether a job is already running. When one is, no second load is started.
        boolean isBusy = this.getTaskHost().jobQueue.attach(this, false);
        this.contextService = contextService;
        // Loads only when binding succeeded, nothing was restored and no job is running.
        if (b && consents == null && !isBusy) {
            sendConsents(null);
        }
    }

    @Override
    public void onPause() {
        // Consents are sent only when the screen is finishing, not on every pause.
        if (this.isFinishing()) {
            if (adapter != null) {
                List<UserConsentParcelable> consents = filterUserConsents(adapter.consents);
                boolean anyUserConsentsChanged = false;

                for (UserConsentParcelable c : consents) {
                    // A consent counts as changed when accepted differs from required. For
                    // example, required true and accepted false marks a change. One such consent
                    // is enough for every consent to be stored and sent, not only the changed
                    // ones.
                    if (c.required != c.accepted) {
                        anyUserConsentsChanged = true;
                        break;
                    }
                }

                // Store changed consents locally and send them to the server
                if (anyUserConsentsChanged) {
                    for (UserConsentParcelable c : consents) {
                        String key = c.key;
                        MessagingEvent event = null;
                        // A linear search by event name. A key with no matching MessagingEvent is
                        // not stored locally but is still sent below.
                        for (MessagingEvent e : MessagingEvent.values()) {
                            if (e.eventName.equals(key)) {
                                event = e;
                                break;
                            }
                        }
                        if (event != null) {
                            this.getPreferences().putBoolean(event.ack, c.accepted);
                        }
                    }

                    // The array keeps the adapter's order of consents.
                    PromptInfo[] consentsToUpdate = new PromptInfo[consents.size()];
                    for (int i = 0; i < consentsToUpdate.length; i++) {
                        UserConsentParcelable userConsent = consents.get(i);
                        consentsToUpdate[i] = new PromptInfo(
                                    userConsent.key,
                                    userConsent.text,
                                    userConsent.title,
                                    userConsent.accepted,
                                    userConsent.token,
                                    userConsent.version
                        );
                    }

                    if (contextService != null) {
                        ((ShareLocationManager2)contextService.getShareLocationManager()).handleUserConsentsChanged(consentsToUpdate);
                    }
                    // sendConsents returns without sending when contextService is still null.
                    sendConsents(consentsToUpdate);
                }
            }
        }
        JobExecutor jobHost = this.getTaskHost();
        if (jobHost != null) {
            // Removes the entry for this class from the job queue's factories, pairing with the
            // attach in onServiceBound.
            jobHost.jobQueue.attachedFactories.remove(MyConsentsActivity.class);
        }
        super.onPause();
    }

    public void onRefresh(View view) {
        sendConsents(null);
    }

    /**
     * A null array loads the current consents. A non-null array carries the values to update.
     */
    public final void sendConsents(PromptInfo[] consentsToUpdate) {
        if (contextService == null) return;
        ConsentsRequest consentsRequest = new ConsentsRequest(consentsToUpdate);
        contextService.getConnector().executeJob(consentsRequest, MyConsentsActivity.this);
    }

    /**
     * Hides the progress button and installs a new linear layout manager and adapter, replacing
     * any list shown before.
     */
    public final void showConsents(ArrayList<MessageCounter> userConsentsList) {
        progressButton.showIdleState();
        progressButton.setVisibility(View.GONE);

        RecyclerView rv = (RecyclerView) findViewById(R.id.my_consents_recycler_view);
        rv.setHasFixedSize(true);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rv.setLayoutManager(layoutManager);

        adapter = new ConsentAdapter(userConsentsList, this.getBaseContext(), getPreferences());
        rv.setAdapter(adapter);
    }

    /**
     * Keeps only the UserConsentParcelable entries, in order. For example, [ZeroCounter, a, b]
     * becomes [a, b].
     */
    public static List<UserConsentParcelable> filterUserConsents(List<MessageCounter> messageCounters) {
        List<UserConsentParcelable> ret = new ArrayList<>();
        for (MessageCounter m : messageCounters) {
            if (m instanceof UserConsentParcelable) {
                ret.add((UserConsentParcelable) m);
            }
        }
        return ret;
    }

}
