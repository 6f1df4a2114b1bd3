/*
 * Shows the details behind one stats entry in a fragment container, with a progress view until the
 * data arrives. onCreate reuses a fragment already in the container after recreation; otherwise
 * onServiceBound attaches the activity to the job queue and sends a TypeRequest for the type in
 * the intent. The listener from createListener wraps the response's thanks into parcelables and
 * adds a ThanksFragment, or shows a no-details message when the response has none; an error or
 * cancel closes the activity. start builds the intent that carries the type and section name.
 */
package com.welrira.ui.activity.menus.stats;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.welrira.WelriRa.R;
import com.welrira.services.context.ContextService;
import com.welrira.utils.DataChunkParcelable;
import com.welrira.view.ScreenTitle;

import app.util.FormatUtils;
import app.listing.BaseActivity;
import app.stats.ui.StatsCallbacks;
import app.stats.ui.ThanksFragment;
import app.job.JobExecutor;
import app.job.JobFactory;
import app.job.JobListener;
import app.request.CancelableTask;
import app.request.TypeRequest;
import app.network.session.NetworkErrorPresenter;
import app.error.ResourceError;
import game.response.messages.ThanksResponse;

public class StatsDetailsActivity extends BaseActivity implements JobFactory, StatsCallbacks {
    /**
     * Holds the fragment found in the container after recreation or the one built from the
     * response; it stays null until a response with thanks arrives.
     */
    public Fragment detailsFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.stats_details_activity);
        if (this.getIntent().hasExtra("extra.section.name")) {
            ((ScreenTitle) this.findViewById(R.id.screen_title))
                    .setCaption(this.getIntent().getStringExtra("extra.section.name"));
        }

        // After recreation the fragment manager puts the earlier fragment back in the container,
        // so the progress view is hidden and no request is sent.
        detailsFragment = this.getSupportFragmentManager().findFragmentById(R.id.container);
        // The message view stays hidden until createDetailsFragment finds no thanks.
        this.findViewById(R.id.no_details_info).setVisibility(View.GONE);
        if (detailsFragment == null) {
            if (detailsFragment != null) {
                FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
                transaction.remove(detailsFragment);
                transaction.commit();
                this.getSupportFragmentManager().executePendingTransactions();
            }

            this.findViewById(R.id.progress).setVisibility(View.VISIBLE);
        } else {
            this.findViewById(R.id.progress).setVisibility(View.GONE);
        }

    }

    @Override
    public void onPause() {
        if (this.getContextService() != null && this.getContextService().getJobExecutor() != null) {
            JobExecutor executor = this.getContextService().getJobExecutor();
            // Removes the listener keyed by this class; onServiceBound attaches it again.
            executor.jobQueue.listeners.remove(StatsDetailsActivity.class);
        }

        super.onPause();
    }

    @Override
    public void onServiceBound(boolean firstTime, ContextService service) {
        super.onServiceBound(firstTime, service);
        service.getJobExecutor().jobQueue.attach(this, true);
        if (detailsFragment == null) {
            // Only sent when no fragment was restored; the type defaults to 1 when the extra is
            // missing, which later selects the no-thanks-received message.
            service.getJobExecutor().executeJob(new TypeRequest(Integer.valueOf(this.getIntent().getIntExtra("extra.details.type", 1))), this);
        }

    }

    @Override
    public <V, T extends CancelableTask<V>> JobListener<V, T> createListener(T request) {
        return (JobListener<V, T>) (JobListener) (new BaseActivity.ContextCallback() {
            @Override
            public void onResult(CancelableTask request, Object object) {
                TypeRequest typeRequest = (TypeRequest) request;
                ThanksResponse respons = (ThanksResponse) object;
                Bundle args = new Bundle();
                // The array is null when the response carries no thanks.
                args.putParcelableArray("extra.received.thanks", buildThanksArray(respons));
                // The type comes from the finished request, not from the intent.
                detailsFragment = createDetailsFragment(respons, args, typeRequest.type.intValue());
                showDetailsFragment();
            }

            @Override
            public void onError(CancelableTask request, ResourceError error) {
                TypeRequest typeRequest = (TypeRequest) request;
                // A network error is shown as a toast above the screen's content and the activity
                // closes.
                NetworkErrorPresenter.showToast(error, this.activity, this.toastAbove);
                StatsDetailsActivity.this.finish();
            }

            @Override
            public void onCanceled(CancelableTask request) {
                TypeRequest typeRequest = (TypeRequest) request;
                // A canceled request closes the activity without any message.
                StatsDetailsActivity.this.finish();
            }
        });
    }

    /**
     * Wraps each thanks entry in order into a parcelable so it can go into the fragment arguments;
     * returns null when the response has none, and an empty array stays empty.
     */
    public final DataChunkParcelable[] buildThanksArray(ThanksResponse response) {
        if (response.getThanks() != null) {
            DataChunkParcelable[] parcelThanks = new DataChunkParcelable[response.getThanks().length];

            for (int i = 0; i < parcelThanks.length; ++i) {
                parcelThanks[i] = DataChunkParcelable.wrap(response.getThanks()[i]);
            }

            return parcelThanks;
        } else {
            return null;
        }
    }

    public final Fragment createDetailsFragment(ThanksResponse respons, Bundle args, int type) {
        // A thanks array, even an empty one, gives a ThanksFragment; a null array shows a message
        // instead and returns null, using no_thanks_received for type 1 and no_stat_details for
        // any other type, such as 3.
        if (respons.getThanks() != null) {
            return Fragment.instantiate(this, ThanksFragment.class.getCanonicalName(), args);
        } else {
            int messageId = type == 1 ? R.string.no_thanks_received : R.string.no_stat_details;
            this.findViewById(R.id.no_details_info).setVisibility(View.VISIBLE);
            ((TextView) this.findViewById(R.id.no_details_info)).setText(messageId);
            this.findViewById(R.id.progress).setVisibility(View.GONE);
            return null;
        }
    }

    public final void showDetailsFragment() {
        if (detailsFragment != null) {
            FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.container, detailsFragment, (String) null);
            transaction.commit();
            // Running the transaction at once puts the fragment in place before the progress view
            // is hidden.
            this.getSupportFragmentManager().executePendingTransactions();
            this.findViewById(R.id.progress).setVisibility(View.GONE);
        }

    }

    @Override
    public <V, T extends CancelableTask<V>> void runJob(String taskName, boolean isBackground, T request) {
    }

    public static void start(Context context, Integer detailsType, String sectionName) {
        // The new-task flag lets this start from a context that is not an activity.
        Intent intent = (new Intent(context, StatsDetailsActivity.class)).putExtra("extra.details.type", detailsType).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // A blank section name is left out, so onCreate keeps the screen title from the layout.
        if (FormatUtils.isNotBlank(sectionName)) {
            intent.putExtra("extra.section.name", sectionName);
        }

        context.startActivity(intent);
    }
}
