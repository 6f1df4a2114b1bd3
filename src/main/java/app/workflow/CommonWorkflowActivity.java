/*
 * Activity base that keeps the current context service and the registered fragment listeners in
 * one holder. Each service binding stores the new service, then tells every registered listener,
 * in registration order, with the initial flag and whether the service was swapped.
 */
package app.workflow;

import com.welrira.services.context.ContextService;

import app.ui.DeferredStartActivity;

public abstract class CommonWorkflowActivity extends DeferredStartActivity implements ICommonWorkflowActivity {
    public final ContextServiceHolder workflowHolder = new ContextServiceHolder();
    
    public CommonWorkflowActivity() {
        super();
    }
    
    @java.lang.Override()
    public ContextService getContextService() {
        return super.getContextService();
    }
    
    @java.lang.Override()
    public void registerFragment(ICommonWorkflowFragment commonWorkflowFragment) {
        // The set ignores a repeated registration of the same fragment and keeps registration
        // order.
        workflowHolder.listeners.add(commonWorkflowFragment);
    }
    
    @java.lang.Override()
    public void unregisterFragment(ICommonWorkflowFragment commonWorkflowFragment) {
        workflowHolder.listeners.remove(commonWorkflowFragment);
    }
    
    @java.lang.Override()
    public void onServiceBound(boolean initial, ContextService service) {
        super.onServiceBound(initial, service);
        ContextServiceHolder holder = workflowHolder;
        ContextService previous = holder.contextService;
        // Counts as a change only when an earlier, different service is replaced
        boolean serviceChanged = true;
        // E.g. the first binding, or rebinding an equal service, gives false; a different service
        // after an earlier one gives true.
        if (previous == null || previous.equals(service)) {
            serviceChanged = false;
        }
        holder.contextService = service;
        for (ContextServiceListener listener : holder.listeners) {
            listener.onContextServiceChanged(initial, service, serviceChanged);
        }
    }
}
