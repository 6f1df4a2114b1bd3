/*
 * Mutable holder for the current context service and its listeners, kept in insertion order
 * without duplicates.
 */
package app.workflow;

import com.welrira.services.context.ContextService;

import java.util.LinkedHashSet;
import java.util.Set;

public final class ContextServiceHolder {
    public ContextService contextService;
    public final Set<ContextServiceListener> listeners = new LinkedHashSet<>();
    
    public ContextServiceHolder() {
        super();
    }
}
