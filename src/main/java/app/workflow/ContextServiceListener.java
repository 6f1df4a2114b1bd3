/*
 * Callback for a service binding, with initial and service-changed flags.
 */
package app.workflow;

import com.welrira.services.context.ContextService;

public abstract interface ContextServiceListener {
    
    public abstract void onContextServiceChanged(boolean initialBinding, ContextService service, boolean contextServiceChanged);
}
