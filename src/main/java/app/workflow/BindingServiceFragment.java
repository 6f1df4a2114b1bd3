/*
 * Fragment base that joins the activity's context service workflow. On attach it registers with a
 * workflow activity, and if a BaseActivity host already has a context service, it queues an
 * initial change callback instead of firing it at once. onStart runs that callback, so subclasses
 * see the service only once started; onDetach unregisters before the superclass detaches.
 */
package app.workflow;

import android.content.Context;

import com.welrira.services.context.ContextService;

import app.listing.BaseActivity;
import app.ui.fragment.InjectableFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public abstract class BindingServiceFragment extends InjectableFragment implements ICommonWorkflowFragment {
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
            // Cleared after running, so a later onStart does not replay the initial binding.
            pendingOnServiceBoundAction = null;
        }
    }
    
    @java.lang.Override()
    public void onDetach() {
        // Set only when the context was a workflow activity; otherwise there is nothing to
        // unregister.
        ICommonWorkflowActivity activity = commonWorkflowActivity;
        if (activity != null) {
            activity.unregisterFragment(this);
        }
        super.onDetach();
    }
}
