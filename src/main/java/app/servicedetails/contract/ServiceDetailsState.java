/*
 * Empty state role of the controller, given to ServiceDetailsViewModel.
 */
package app.servicedetails.contract;

public interface ServiceDetailsState {
}
