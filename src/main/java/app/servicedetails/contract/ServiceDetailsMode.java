/*
 * Two modes for service details; ServiceDetailsControllerImpl starts in PURCHASE.
 */
package app.servicedetails.contract;

public enum ServiceDetailsMode {
    REGISTRATION, PURCHASE
}
