/*
 * Shows the EULA or the privacy policy, chosen by a Mode passed as an intent extra, with EULA as
 * the default. When the service is bound, the screen attaches itself to the job executor. It then
 * shows a fragment already registered under the tag "regulations_fragment", or starts the request
 * for the current mode unless the executor reports that a waiting job was run for it. The listener
 * from createListener pulls the texts out of the response and passes them to showRegulations,
 * which picks the JSON or the plain-text fragment. A failure shows a toast and returns the
 * progress button to idle; onPause detaches the screen and onRefresh starts the request again.
 */
package com.welrira.ui.activity.core;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.welrira.WelriRa.R;
import com.welrira.services.context.ContextService;
import com.welrira.view.ProgressButton;
import com.welrira.view.ScreenTitle;

import app.error.ResourceError;
import app.net.transport.Packet;
import game.response.messages.EulaResponse;
import app.request.CancelableTask;
import app.request.ConfigUpdateRequest;
import app.request.IdentifierRequest;
import app.network.session.NetworkErrorPresenter;
import app.listing.BaseActivity;
import app.listing.RegulationsFragment2;
import app.listing.RegulationsFragment;
import app.job.JobExecutor;
import app.job.JobFactory;
import app.job.JobListener;
import app.util.FormatUtils;

public class RegulationsInfoActivity extends BaseActivity implements JobFactory {

    /**
     * Holds Mode.name(); onCreate turns it back with Mode.valueOf, so the value must match a
     * constant name exactly or valueOf throws IllegalArgumentException.
     */
    public static final String EXTRA_MODE = RegulationsInfoActivity.class.getSimpleName() + ".extra_mode";

    /**
     * Set in onCreate before any request can start, and read by onServiceBound and onRefresh to
     * pick the request.
     */
    public RegulationsInfoActivity.Mode mode;
    public ProgressButton progressButton;
    /**
     * The fragment on screen, either created by showRegulations or found again by tag after the
     * activity is recreated.
     */
    public Fragment fragment;

    public static void launch(Activity activity, Mode mode) {
        Intent intent = new Intent(activity, RegulationsInfoActivity.class);
        intent.putExtra(EXTRA_MODE, mode.name());
        activity.startActivity(intent);
    }

    /**
     * The requestCode comes back to the caller's onActivityResult; the mode travels the same way
     * as in launch.
     */
    public static void launchForResult(Activity activity, Mode mode, int requestCode) {
        Intent intent = new Intent(activity, RegulationsInfoActivity.class);
        intent.putExtra(EXTRA_MODE, mode.name());
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.regulations_info_activity);

        progressButton = (ProgressButton) findViewById(R.id.progress);

        // A missing extra falls back to EULA rather than failing.
        if (this.getIntent().hasExtra(EXTRA_MODE)) {
            this.mode = Mode.valueOf(this.getIntent().getStringExtra(EXTRA_MODE));
        } else {
            this.mode = Mode.EULA;
        }

        ScreenTitle screenTitle = (ScreenTitle) findViewById(R.id.screen_title);
        // The title comes from the mode's string resource, so both modes share one layout.
        screenTitle.setCaption(mode.captionResId);
        screenTitle.setCaptionSize(R.dimen.regulations_header_size);
    }

    @Override
    public void onPause() {
        // Drops this screen from the executor's waiting jobs while paused. onServiceBound attaches it
        // again when the service is bound again.
        JobExecutor jobExecutor = getTaskHost();
        if (jobExecutor != null) {
            jobExecutor.removeListener(this);
        }
        super.onPause();
    }

    /**
     * Takes a View so it fits a click handler. It repeats the load for the current mode, and
     * loadRegulations returns at once when getContextService gives null.
     */
    @SuppressWarnings("unused")
    public void onRefresh(View view) {
        loadRegulations(getContextService(), mode);
    }

    /**
     * Builds one callback per request type; any other task gets null. The casts through the raw
     * JobListener bridge the generic types of the anonymous callbacks.
     */
    @Override
    @SuppressWarnings("unchecked")
    public <V, T extends CancelableTask<V>> JobListener<V, T> createListener(T task) {
        // EULA: the JSON text comes from the "json.eula" attribute and the plain text from
        // getEula().
        if (task instanceof ConfigUpdateRequest) {
            return (JobListener<V, T>) (JobListener) new ContextCallback() {
                @Override
                public void onFailed(CancelableTask task, ResourceError error) {
                    ConfigUpdateRequest request = (ConfigUpdateRequest) task;
                    NetworkErrorPresenter.showToast(error, RegulationsInfoActivity.this, toastAbove);

                    // The toast is shown either way; the progress button is reset only while
                    // isActive is true.
                    if (RegulationsInfoActivity.this.isActive()) {
                        hideProgress(RegulationsInfoActivity.this);
                    }
                }

                @Override
                public void onSuccess(CancelableTask task, Object result) {
                    ConfigUpdateRequest request = (ConfigUpdateRequest) task;
                    EulaResponse response = (EulaResponse) result;

                    if (RegulationsInfoActivity.this.isActive()) {
                        showRegulations(RegulationsInfoActivity.this,
                                (String) response.getDefaultAttribute().values.get("json.eula"),
                                response.getEula());
                    }
                }
            };
        }

        else if (task instanceof IdentifierRequest) {
            return (JobListener<V, T>) (JobListener) new ContextCallback() {
                @Override
                public void onFailed(CancelableTask task, ResourceError error) {
                    IdentifierRequest request = (IdentifierRequest) task;
                    NetworkErrorPresenter.showToast(error, RegulationsInfoActivity.this, toastAbove);

                    if (RegulationsInfoActivity.this.isActive()) {
                        hideProgress(RegulationsInfoActivity.this);
                    }
                }

                @Override
                public void onSuccess(CancelableTask task, Object result) {
                    IdentifierRequest request = (IdentifierRequest) task;
                    Packet response = (EulaResponse) result;

                    if (RegulationsInfoActivity.this.isActive()) {
                        showRegulations(RegulationsInfoActivity.this,
                                (String) response.getDefaultAttribute().values.get("json.policy"),
                                (String) response.getDefaultAttribute().values.get("plain.text.policy"));
                    }
                }
            };
        }

        return null;
    }

    /**
     * Only shows progress for jobs tracked with isForceTrack; the job itself is not run here.
     */
    @Override
    public <V, T extends CancelableTask<V>> void runJob(String category, boolean isForceTrack, T cancelable) {
        if (isForceTrack) {
            progressButton.showProgressState();
        }
    }

    @Override
    public void onServiceBound(boolean forServer, ContextService contextService) {
        super.onServiceBound(forServer, contextService);

        // When a waiting job is run again for this screen, no new request is started below.
        boolean forced = contextService.getJobExecutor().attach(this, false);

        // After recreation the fragment manager brings back the fragment under this tag, so it is
        // shown again instead of being loaded again; showFragment skips adding it because it is
        // already added.
        fragment = getSupportFragmentManager().findFragmentByTag("regulations_fragment");

        if (fragment != null) {
            showFragment(fragment);
        } else if (!forced) {
            loadRegulations(contextService, mode);
        }
    }

    /**
     * A null service returns before the progress state is shown. Each mode maps to one request
     * class, built from the client config and the report settings contact, and this activity is
     * passed as factory so the executor can obtain its callback from createListener.
     */
    public final void loadRegulations(ContextService service, Mode mode) {
        if (service == null) {
            return;
        }

        progressButton.showProgressState();

        switch (mode) {
            case EULA: {
                ConfigUpdateRequest request = new ConfigUpdateRequest(service.getClientConfig(),
                        service.getReportSettings().contact);
                service.getJobExecutor().executeJob(request, this);
                break;
            }
            case PRIVACY_POLICY: {
                IdentifierRequest request = new IdentifierRequest(service.getClientConfig(),
                        service.getReportSettings().contact);
                service.getJobExecutor().executeJob(request, this);
                break;
            }
        }
    }

    /**
     * Leaves the button visible in its idle state, whereas showFragment also hides it.
     */
    public static void hideProgress(RegulationsInfoActivity activity) {
        activity.progressButton.showIdleState();
    }

    /**
     * Nothing is shown once the activity is finishing. Non-empty JSON goes to RegulationsFragment;
     * otherwise the plain text goes to RegulationsFragment2, even if it is null. Both use
     * the "extra.regulations" key.
     */
    public static void showRegulations(RegulationsInfoActivity activity, String jsonData, String plainTextData) {
        if (!activity.isFinishing()) {
            if (!FormatUtils.isEmpty((CharSequence) jsonData)) {
                activity.fragment = new RegulationsFragment();
                Bundle params = new Bundle();
                params.putString("extra.regulations", jsonData);
                activity.fragment.setArguments(params);
                activity.showFragment(activity.fragment);
            } else {
                activity.fragment = new RegulationsFragment2();
                Bundle params = new Bundle();
                params.putString("extra.regulations", plainTextData);
                activity.fragment.setArguments(params);
                activity.showFragment(activity.fragment);
            }
        }
    }

    /**
     * Hides the progress button for good. It adds the fragment under the same tag that
     * onServiceBound looks up, and commit applies the transaction later, not at once.
     */
    public final void showFragment(Fragment fragment) {
        progressButton.showIdleState();
        progressButton.setVisibility(View.GONE);

        if (!fragment.isAdded()) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.fragment_container, fragment, "regulations_fragment");
            transaction.commit();
        }
    }

    /**
     * Each constant carries the string resource used as the screen caption.
     */
    public enum Mode {

        EULA(R.string.my_account_show_eula_title),
        PRIVACY_POLICY(R.string.my_account_privacy_policy_title);

        public final int captionResId;

        Mode(int captionResId) {
            this.captionResId = captionResId;
        }

    }

}
