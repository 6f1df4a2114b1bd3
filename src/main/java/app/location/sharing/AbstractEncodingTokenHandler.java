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

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

@Metadata(d1 = {"\u0000h\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0000\n\u0002\u0018\u0002\n\u0000\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\u0010\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0010\u000b\n\u0002\b\u0002\n\u0002\u0010\b\n\u0002\b\u0006\n\u0002\u0018\u0002\n\u0002\b\r\b&\u0018\u0000 8*\u0006\b\u0000\u0010\u0001 \u0000*\b\b\u0001\u0010\u0002*\u00020\u00032\u000e\u0012\u0004\u0012\u0002H\u0001\u0012\u0004\u0012\u0002H\u00020\u0004:\u00018B\u0017\u0012\u0006\u0010\u0005\u001a\u00020\u0006\u0012\b\u0010\u0007\u001a\u0004\u0018\u00010\b\u00a2\u0006\u0002\u0010\tJ\u0010\u0010\u001c\u001a\u00020\u001b2\u0006\u0010\n\u001a\u00020\u0011H\u0016J\u0010\u0010\u001d\u001a\u00020\u001e2\u0006\u0010\u001f\u001a\u00020\u0016H\u0002J\b\u0010 \u001a\u00020\u001bH\u0016J\b\u0010!\u001a\u00020\"H\u0014J\"\u0010#\u001a\u00020\"2\u0006\u0010$\u001a\u00020%2\u0006\u0010&\u001a\u00020%2\b\u0010\'\u001a\u0004\u0018\u00010\u001eH\u0016J\b\u0010(\u001a\u00020\u001bH\u0002J\u001f\u0010)\u001a\u00020\"2\u0006\u0010*\u001a\u00028\u00012\b\u0010+\u001a\u0004\u0018\u00010,H\u0014\u00a2\u0006\u0002\u0010-J\u0010\u0010.\u001a\u00020\u001b2\u0006\u0010/\u001a\u00020\u0016H\u0016J\u001d\u00100\u001a\u00020\u001b2\u0006\u00101\u001a\u00028\u00002\u0006\u00102\u001a\u00020\"H\u0016\u00a2\u0006\u0002\u00103J\u0016\u00104\u001a\u00020\u001b2\f\u00105\u001a\b\u0012\u0004\u0012\u00020\u001b0\u001aH\u0004J\u0010\u00106\u001a\u00020\u001b2\u0006\u00107\u001a\u00020\u001eH\u0002R\u0016\u0010\n\u001a\u0004\u0018\u00010\u000b8DX\u0084\u0004\u00a2\u0006\u0006\u001a\u0004\b\f\u0010\rR\u0011\u0010\u0005\u001a\u00020\u0006\u00a2\u0006\b\n\u0000\u001a\u0004\b\u000e\u0010\u000fR\u0010\u0010\u0010\u001a\u0004\u0018\u00010\u0011X\u0082\u000e\u00a2\u0006\u0002\n\u0000R\u0013\u0010\u0007\u001a\u0004\u0018\u00010\b\u00a2\u0006\b\n\u0000\u001a\u0004\b\u0012\u0010\u0013R\u001d\u0010\u0014\u001a\u000e\u0012\u0004\u0012\u00020\u0016\u0012\u0004\u0012\u00028\u00010\u0015\u00a2\u0006\b\n\u0000\u001a\u0004\b\u0017\u0010\u0018R\u0016\u0010\u0019\u001a\n\u0012\u0004\u0012\u00020\u001b\u0018\u00010\u001aX\u0082\u000e\u00a2\u0006\u0002\n\u0000\u00a8\u00069"}, d2 = {"Lcom/welrira/services/sharing/AbstractEncodingTokenHandler;", "T", "V", "Lcom/welrira/jobs/AbstractEncodeSharingTokenJob;", "Lcom/welrira/services/sharing/IEncodingTokenHandler;", "context", "Landroid/content/Context;", "jobExecutor", "Lcom/welrira/ui/utils/jobs/JobExecutor;", "(Landroid/content/Context;Lcom/welrira/ui/utils/jobs/JobExecutor;)V", "activity", "Lcom/welrira/ui/activity/core/CommonWorkflowActivity;", "getActivity", "()Lcom/welrira/ui/activity/core/CommonWorkflowActivity;", "getContext", "()Landroid/content/Context;", "internalActivity", "Landroid/support/v7/app/AppCompatActivity;", "getJobExecutor", "()Lcom/welrira/ui/utils/jobs/JobExecutor;", "listener", "Lcom/welrira/ui/activity/core/VerboseJobStateListener;", "Lcom/welrira/net/protocol/response/AbstractEncodeTokenResponse;", "getListener", "()Lcom/welrira/ui/activity/core/VerboseJobStateListener;", "suspendedAction", "Lkotlin/Function0;", "", "connectToActivity", "createSharingIntent", "Landroid/content/Intent;", "response", "disconnectFromActivity", "expectResults", "", "handleActivityResult", "requestCode", "", "responseCode", "data", "handleJobCancelled", "handleJobException", "job", "e", "Lcom/welrira/exceptions/JobException;", "(Lcom/welrira/jobs/AbstractEncodeSharingTokenJob;Lcom/welrira/exceptions/JobException;)Z", "onTokenEncoded", "result", "requestEncodeToken", "param", "silent", "(Ljava/lang/Object;Z)V", "safe", "block", "shareIntent", "sharingIntent", "Companion", "exampleApp_partnerSpecial"}, mv = {1, 1, 15})
public abstract class AbstractEncodingTokenHandler<T, V extends app.request.SimpleRequest> implements app.location.sharing.EncodingTokenHandler<T, V> {
    public static final org.slf4j.Logger LOG = org.slf4j.LoggerFactory.getLogger(AbstractEncodingTokenHandler.class);
    public AppCompatActivity activity;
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
        Function0<Unit> action = pendingAction;
        if (action != null) {
            action.invoke();
        }
        pendingAction = null;
    }
    
    @java.lang.Override()
    public void disconnectFromActivity() {
        activity = null;
    }
    
    @java.lang.Override()
    public boolean handleActivityResult(int requestCode, int responseCode, @org.jetbrains.annotations.Nullable()
    android.content.Intent data) {
        return false;
    }
    
    public boolean expectResults() {
        return false;
    }
    
    public boolean handleJobException(V job, @org.jetbrains.annotations.Nullable()
    ResourceError e) {
        LOG.debug(job + " finished with exception", e);
        BaseActivity activity = getActivity();
        if (activity != null) {
            JobDialog.sendDismiss(activity);
        }
        return false;
    }
    
    public static final void handleJobCancelled(AbstractEncodingTokenHandler handler) {
        BaseActivity activity = handler.getActivity();
        if (activity != null) {
            JobDialog.sendDismiss(activity);
        }
    }
    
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
                        l.c.i.a.z.a(activity);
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
                jobExecutor.execute(listener, onAttach(param), getActivity());
            }
        }
    }
    
    public void onTokenEncoded(@org.jetbrains.annotations.NotNull()
    MessageResponse result) {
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
        listener = new ResultReceiver(this, this.context);
    }
}
