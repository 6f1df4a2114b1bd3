package app.analytics2;

import app.model2.NetworkType;

/**
 * The app's analytics events, one method each.
 */
public interface AnalyticsListener {

    void logSplashScreen();

    void logRegulationsScreen(NetworkType networkType);

    void logRegulationsConsent();

    void logRegistration(NetworkType networkType);

    void logWifiPrompt();

    void logGpsPrompt();

    void logMarketingScreen();

    void logSsoStart(NetworkType networkType);

    void logSsoEnd();

    void logSsoHandshake();

    void logTryPrompt(String contentKey);

    void logServiceOrder(String contentKey);
}
