package app.workflow;

import android.content.Context;

import com.welrira.services.context.ContextService;

import app.listing.BaseActivity;
import app.ui.fragment.DaggerSupportFragment;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

@Metadata(d1 = "\u00000\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003\b&\u0018\u00002\u00020\u00012\u00020\u0002B\u0005\u00a2\u0006\u0002\u0010\u0003J\b\u0010\t\u001a\u0004\u0018\u00010\nJ\u0012\u0010\u000b\u001a\u00020\b2\b\u0010\f\u001a\u0004\u0018\u00010\rH\u0016J\b\u0010\u000e\u001a\u00020\bH\u0016J\b\u0010\u000f\u001a\u00020\bH\u0016R\u0010\u0010\u0004\u001a\u0004\u0018\u00010\u0005X\u0082\u000e\u00a2\u0006\u0002\n\0R\u0016\u0010\u0006\u001a\n\u0012\u0004\u0012\u00020\b\u0018\u00010\u0007X\u0082\u000e\u00a2\u0006\u0002\n\0\u00a8\u0006\u0010", d2 = {"Lcom/welrira/ui/activity/common/BindingServiceFragment;", "Lcom/welrira/ui/support/DaggerSupportFragment;", "Lcom/welrira/ui/activity/common/ICommonWorkflowFragment;", "()V", "commonWorkflowActivity", "Lcom/welrira/ui/activity/common/ICommonWorkflowActivity;", "pendingOnServiceBoundAction", "Lkotlin/Function0;", "", "getContextService", "Lcom/welrira/services/context/ContextService;", "onAttach", "context", "Landroid/content/Context;", "onDetach", "onStart", "routeApp_partnerEdition"}, mv = {1, 1, 15})
public abstract class BindingServiceFragment extends DaggerSupportFragment implements ICommonWorkflowFragment {
    public ICommonWorkflowActivity commonWorkflowActivity;
    public Function0<Unit> pendingOnServiceBoundAction;
    
    public BindingServiceFragment() {
        super();
    }
    
    @java.lang.Override()
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof BaseActivity) {
            ContextService service = ((BaseActivity) context).getContextService();
            if (service != null) {
                // Delivered once the fragment is started
                pendingOnServiceBoundAction = () -> {
                    onContextServiceChanged(true, service, false);
                    return Unit.INSTANCE;
                };
            }
        }
        if (context instanceof ICommonWorkflowActivity) {
            commonWorkflowActivity = (ICommonWorkflowActivity) context;
            commonWorkflowActivity.registerFragment(this);
        }
    }
    
    @java.lang.Override()
    public void onStart() {
        super.onStart();
        Function0<Unit> action = pendingOnServiceBoundAction;
        if (action != null) {
            action.invoke();
            pendingOnServiceBoundAction = null;
        }
    }
    
    @java.lang.Override()
    public void onDetach() {
        ICommonWorkflowActivity activity = commonWorkflowActivity;
        if (activity != null) {
            activity.unregisterFragment(this);
        }
        super.onDetach();
    }
}
