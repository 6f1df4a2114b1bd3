/*
 * Empty action role of the controller, given to ServiceDetailsViewModel.
 */
package app.servicedetails.contract;

public interface ServiceDetailsActionListener {
}
