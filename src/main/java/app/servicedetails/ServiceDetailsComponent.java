/*
 * Declares a Builder type that is a Holder of this component.
 */
package app.servicedetails;

import app.registration.Holder;

public interface ServiceDetailsComponent {
    public static interface Builder extends Holder<ServiceDetailsComponent> {
    }
}
