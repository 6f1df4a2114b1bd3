/*
 * Joins the state and action-listener roles in one controller type.
 */
package app.servicedetails.contract;

public interface ServiceDetailsController extends ServiceDetailsState, ServiceDetailsActionListener {
}
