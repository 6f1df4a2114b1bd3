/*
 * Workflow fragment that decides whether a configuration change should reattach it.
 */
package app.workflow;

public abstract class ReattachableFragment extends BindingServiceFragment {
    
    public ReattachableFragment() {
        super();
    }
    
    public abstract boolean shouldReattachOnConfigChange();
}
