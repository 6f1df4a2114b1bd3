package com.welrira.ui.activity.core;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.welrira.WelriRa.R;

import app.model2.EulaUrlList;
import app.request.ActionRequest;
import app.request.ConfigUpdateRequest;
import app.analytics3.AnalyticsAction;
import app.analytics3.AnalyticsLabel;
import app.analytics3.AnalyticsScreen;
import app.analytics3.EventTracker;
import app.analytics.AbstractAnalyticsLogger;
import app.analytics2.AnalyticsListener;
import app.main.ui.base.activity.ConsentJob;
import app.listing.LegalDocumentActivity;
import app.main.ui.base.activity.RegulationsResult;
import app.registration.wizard.RegistrationAction;
import app.util.ViewUtils;
import app.connectivity.ConnectivityMonitor;

import java.io.File;

/**
 * Regulations acceptance screen used from the registration flow. Accept, decline and back are
 * reported to analytics here.
 */
public class RegulatoryActivity extends LegalDocumentActivity {

    public AnalyticsListener tracker;
    public RegulatoryFragment fragment;

    public static RegulatoryFragment getRegulatoryFragment(RegulatoryActivity activity) {
        return activity.fragment;
    }

    /**
     * Differs from launchRegulatory only in the second argument, which is false here and true
     * there.
     */
    public static void launchOptional(Activity activity, int requestCode, RegistrationAction registrationAction) {
        launch(activity, false, requestCode, registrationAction, false, DocumentMode.REGULATORY, RegulatoryActivity.class);
    }

    public static void launchRegulatory(Activity activity, int requestCode, RegistrationAction registrationAction) {
        launch(activity, true, requestCode, registrationAction, false, DocumentMode.REGULATORY, RegulatoryActivity.class);
    }

    @Override
    public void performRequest(ActionRequest.Action remoteAction) {
        // Any remote action closes the screen with RESULT_OK.
        finishWithResult(RESULT_OK);
    }

    @Override
    public void showSaveError(String errorTitle, String errorMessage) {
        showFragment(new RegulatoryFragment.ClickableMessage(errorTitle, errorMessage), null,
                RegulatoryFragment.DisplayMode.MESSAGE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.regulatory_activity_layout;
    }

    @Override
    public void saveDownloadTo(EulaUrlList eulaUrlList, String displayName, File targetDir) {

    }

    @Override
    public boolean hasPendingWork() {
        // Work counts as pending for as long as the container holds no fragment.
        return getSupportFragmentManager().findFragmentById(R.id.regulatory_container) == null;
    }

    @Override
    public void resumeAfterUpdate() {
        // Both messages take their title and text from the current DocumentMode; a mode without
        // secondary texts (all but REGULATORY) shows the primary one alone.
        TextResources primary = mode.primary;
        TextResources secondary = mode.secondary;

        showFragment(new RegulatoryFragment.ClickableMessage(getString(primary.titleRes), getString(primary.messageRes)),
                secondary == null ? null : new RegulatoryFragment.ClickableMessage(getString(secondary.titleRes), getString(secondary.messageRes)),
                RegulatoryFragment.DisplayMode.QUESTION);
    }

    @Override
    public void releaseResources() {

    }

    @Override
    public void openFolder(String timestamp) {

    }

    public final void showFragment(RegulatoryFragment.ClickableMessage primaryMessage,
            RegulatoryFragment.ClickableMessage secondaryMessage, RegulatoryFragment.DisplayMode displayMode) {

        // Each call replaces the tracked fragment. onDeclined uses this reference to show
        // progress.
        fragment = RegulatoryFragment.newInstance(primaryMessage, secondaryMessage, displayMode);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.regulatory_container, fragment, null);
        transaction.commit();
    }

    @Override
    public void onRegulationsResult(RegulationsResult result) {
        super.onRegulationsResult(result);
        // Accept and back are both logged as ACCEPT_EULA on the registration screen. Only the
        // label tells them apart.
        new EventTracker(getApplication()).trackScreen(AnalyticsScreen.REGISTRATION)
                .trackAction(AnalyticsAction.ACCEPT_EULA)
                .trackLabelText(result.toString())
                .dispatch();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        new EventTracker(getApplication()).trackScreen(AnalyticsScreen.REGISTRATION)
                .trackAction(AnalyticsAction.ACCEPT_EULA)
                .trackLabel(AnalyticsLabel.GO_BACK)
                .dispatch();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ViewUtils.configure(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        // tracker must be an AbstractAnalyticsLogger, or this cast throws ClassCastException.
        super.onResume();
        ((AbstractAnalyticsLogger) tracker).logRegulationsScreen(ConnectivityMonitor.getNetworkType(this));
    }

    @Override
    public void onDeclined() {
        // The consent request runs only when both the task host and the context service are
        // available. The spinner on the next button is shown either way.
        if (getTaskHost() != null && getContextService() != null) {
            ConsentJob consentJob = new ConsentJob(this, true);
            ConfigUpdateRequest request = new ConfigUpdateRequest(getContextService().getClientConfig());
            getTaskHost().execute(consentJob, request);
        }

        if (fragment != null) {
            fragment.nextButton.showProgressState();
        }
    }

    /**
     * A missing "mode" extra counts as not a renewal. An unknown name makes valueOf throw.
     */
    public static boolean isNotRenewal(Intent intent) {
        String intentMode = intent.getStringExtra("mode");
        DocumentMode mode = intentMode != null ? DocumentMode.valueOf(intentMode) : null;
        return mode != DocumentMode.RENEWAL;
    }

}
