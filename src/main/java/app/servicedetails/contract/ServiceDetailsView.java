/*
 * Calls a view offers: registration check, showing or dismissing details, refreshing actions.
 */
package app.servicedetails.contract;

import app.model2.LinkInfo;

public interface ServiceDetailsView {

  boolean isRegistrationRequired();

  void showServiceDetails(LinkInfo details);

  void dismissDetails();

  void refreshActions();
}
