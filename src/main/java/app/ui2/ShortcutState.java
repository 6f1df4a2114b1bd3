/*
 * Holder for a ShortcutListener and a ServiceFacade, with no logic; both fields are null until
 * assigned.
 */
package app.ui2;

import app.core.service.ServiceFacade;

public final class ShortcutState implements ShortcutHolder {

    public ShortcutListener listener;

    public ServiceFacade serviceFacade;
}
