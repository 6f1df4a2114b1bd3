package com.welrira.analytics.model;

/**
 * Kinds of event that the analytics server receives.
 */
public enum AnalyticsEventType {
    SPLASH_SCREEN,
    REGULATIONS_SCREEN,
    REGULATIONS_CONSENT,
    REGISTRATION,
    WIFI_PROMPT,
    GPS_PROMPT,
    MARKETING_SCREEN,
    SSO_START,
    SSO_END,
    SSO_HANDSHAKE,
    TRY_PROMPT,
    SERVICE_ORDER,
    USER_LEFT_APP
}
