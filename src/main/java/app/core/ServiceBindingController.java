package app.core;

import java.util.concurrent.atomic.AtomicBoolean;

import app.injection.ServiceBindingContract;

/**
 * Whether the startup may go on with the bound service: switched off while the registration runs
 * and on again once it has succeeded.
 */
public class ServiceBindingController implements ServiceBindingContract {

    public final AtomicBoolean enabled = new AtomicBoolean(true);

    public void enable() {
        enabled.set(true);
    }
}
