/*
 * Host contract for workflow fragments: they register and unregister themselves and can read its
 * current context service.
 */
package app.workflow;

import com.welrira.services.context.ContextService;

public abstract interface ICommonWorkflowActivity {
    
    public abstract void registerFragment(ICommonWorkflowFragment commonWorkflowFragment);
    
    public abstract void unregisterFragment(ICommonWorkflowFragment commonWorkflowFragment);
    
    public abstract ContextService getContextService();
}
