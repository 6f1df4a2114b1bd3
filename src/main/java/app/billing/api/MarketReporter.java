package app.billing.api;

/**
 * Reports the app store's billing events (billing support, purchase state changes) for the
 * server.
 */
public interface MarketReporter {
}
