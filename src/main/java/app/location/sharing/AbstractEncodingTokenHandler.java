/*
 * Turns an input into a request job, runs it through a JobExecutor, and hands the MessageResponse
 * it yields to a share chooser. Subclasses build the job in onAttach. The ResultReceiver made in
 * the constructor is the listener given to the executor, and it keeps a link back to this handler.
 * Work that needs an activity goes through safe, which runs it now or parks one block until
 * connectToActivity. In the base class, the success, failure and cancel paths each dismiss the
 * please-wait JobDialog.
 */
package app.location.sharing;

import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;

import app.error.ResourceError;
import app.job.JobDialog;
import app.job.JobExecutor;
import app.listing.BaseActivity;
import app.listing.ResultCallback;
import app.request.SimpleRequest;
import com.welrira.WelriRa.R;
import game.response.messages.MessageResponse;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public abstract class AbstractEncodingTokenHandler<T, V extends app.request.SimpleRequest> implements app.location.sharing.EncodingTokenHandler<T, V> {
    public static final org.slf4j.Logger LOG = org.slf4j.LoggerFactory.getLogger(AbstractEncodingTokenHandler.class);
    /**
     * Null while detached. getActivity casts this to BaseActivity, so an attached activity must be
     * one.
     */
    public AppCompatActivity activity;
    /**
     * Holds at most one block. A second call to safe while detached replaces the first block.
     */
    public Function0<Unit> pendingAction;
    @org.jetbrains.annotations.NotNull()
    public final Context context;
    @org.jetbrains.annotations.Nullable()
    public final JobExecutor jobExecutor;
    @org.jetbrains.annotations.NotNull()
    public final ResultCallback<MessageResponse, V> listener;
    
    @org.jetbrains.annotations.Nullable()
    public final BaseActivity getActivity() {
        AppCompatActivity activity = this.activity;
        return activity != null ? (BaseActivity) activity : null;
    }
    
    // Runs the block now if an activity is attached, otherwise keeps it until the next attach.
    public final void safe(@org.jetbrains.annotations.NotNull()
    Function0<Unit> block) {
        if (getActivity() == null) {
            pendingAction = block;
        } else {
            block.invoke();
        }
    }
    
    @java.lang.Override()
    public void connectToActivity(@org.jetbrains.annotations.NotNull()
    AppCompatActivity activity) {
        this.activity = activity;
        // The block is read after the activity is set, so its own getActivity calls see the new
        // activity. It is cleared afterwards so it runs only once.
        Function0<Unit> action = pendingAction;
        if (action != null) {
            action.invoke();
        }
        pendingAction = null;
    }
    
    @java.lang.Override()
    public void disconnectFromActivity() {
        // A parked block is kept here and runs on the next connect.
        activity = null;
    }
    
    @java.lang.Override()
    public boolean handleActivityResult(int requestCode, int responseCode, @org.jetbrains.annotations.Nullable()
    android.content.Intent data) {
        return false;
    }
    
    /**
     * When true, onTokenEncoded starts the chooser for a result under request code 8448 instead of
     * plainly starting it.
     */
    public boolean expectResults() {
        return false;
    }
    
    /**
     * Returns false so JobFailureAction still shows its toast. Overrides return true for errors
     * they report themselves.
     */
    public boolean handleJobException(V job, @org.jetbrains.annotations.Nullable()
    ResourceError e) {
        LOG.debug(job + " finished with exception", e);
        BaseActivity activity = getActivity();
        if (activity != null) {
            JobDialog.sendDismiss(activity);
        }
        return false;
    }
    
    /**
     * Static so that DisconnectAction can dismiss the dialog through its receiver's handler.
     */
    public static final void handleJobCancelled(AbstractEncodingTokenHandler handler) {
        BaseActivity activity = handler.getActivity();
        if (activity != null) {
            JobDialog.sendDismiss(activity);
        }
    }
    
    /**
     * When silent is true, the job runs plainly and a please-wait dialog is then shown now or on
     * the next attach. When false, the executor shows its own dialog over the current activity,
     * which may be null. With no executor, no job runs.
     */
    public void requestEncodeToken(T param, boolean silent) {
        if (silent) {
            JobExecutor jobExecutor = this.jobExecutor;
            if (jobExecutor != null) {
                jobExecutor.execute(listener, onAttach(param));
            }
            final class ActivityAction extends Lambda implements Function0 {
                @Override
                public Object invoke() {
                    BaseActivity activity = AbstractEncodingTokenHandler.this.getActivity();
                    if (activity != null) {
                        JobDialog.newInstance(activity.getString(R.string.please_wait)).show(activity.getSupportFragmentManager(), "dialog.please.wait");
                    }
                    return Unit.INSTANCE;
                }

                ActivityAction() {
                    super(0);
                }
            }
            safe(new ActivityAction());
        } else {
            JobExecutor jobExecutor = this.jobExecutor;
            if (jobExecutor != null) {
                jobExecutor.executeWithDialog(listener, onAttach(param), getActivity());
            }
        }
    }
    
    public void onTokenEncoded(@org.jetbrains.annotations.NotNull()
    MessageResponse result) {
        // Plain-text send intent: the response content becomes the shared text and its topic
        // becomes the subject.
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("text/plain");
        intent.putExtra("android.intent.extra.TEXT", result.getContent());
        intent.putExtra("android.intent.extra.SUBJECT", result.getTopic());
        BaseActivity activity = getActivity();
        if (expectResults()) {
            // 8448 is the request code of the share chooser
            activity.startActivityForResult(Intent.createChooser(intent, activity.getString(R.string.share)), 8448);
        } else {
            activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share)));
        }
        // Dismissal comes after the chooser starts. It closes the dialog opened by
        // requestEncodeToken.
        BaseActivity current = getActivity();
        if (current != null) {
            JobDialog.sendDismiss(current);
        }
    }
    
    public AbstractEncodingTokenHandler(@org.jetbrains.annotations.NotNull()
    android.content.Context context, @org.jetbrains.annotations.Nullable()
    JobExecutor jobExecutor) {
        super();
        this.context = context;
        this.jobExecutor = jobExecutor;
        // JobFailureAction, TokenShareAction and DisconnectAction reach this handler through the
        // receiver's handler field.
        listener = new ResultReceiver(this, this.context);
    }
}
