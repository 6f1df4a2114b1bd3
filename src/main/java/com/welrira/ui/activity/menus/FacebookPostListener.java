package com.welrira.ui.activity.menus;

import android.widget.Toast;

import com.welrira.WelriRa.R;
import com.welrira.requests.FacebookPostRequest;

import app.error.ResourceError;
import app.job.JobListener;
import game.response.messages.Response131097;

/**
 * Tells whether the point was posted, then closes the screen.
 */
final class FacebookPostListener implements JobListener<Response131097, FacebookPostRequest> {

    private final SendFacebookActivity activity;

    FacebookPostListener(final SendFacebookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(final FacebookPostRequest request, final Response131097 result) {
        Toast.makeText(this.activity, R.string.facebook_posting_success, Toast.LENGTH_SHORT).show();
        this.activity.finish();
    }

    @Override
    public void onError(final FacebookPostRequest request, final ResourceError error) {
        Toast.makeText(this.activity, R.string.facebook_posting_error, Toast.LENGTH_LONG).show();
        this.activity.finish();
    }

    @Override
    public void onCanceled(final FacebookPostRequest request) {
        this.activity.finish();
    }
}
