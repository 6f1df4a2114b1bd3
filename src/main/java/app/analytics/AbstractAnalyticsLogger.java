/*
 * Turns each listener callback into one logMessage call carrying an event type, a parameter map
 * and a flag for attaching the stored user id, leaving delivery to the subclass. Callbacks without
 * data pass Kotlin's read-only empty map, while those reporting a network type or content key
 * build a fresh insertion-ordered map with a single entry. Only the registration, GPS prompt, try
 * prompt and service order events ask for the user id.
 */
package app.analytics;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.welrira.analytics.model.AnalyticsEventType;

import app.analytics2.AnalyticsListener;
import app.model2.NetworkType;

import kotlin.collections.MapsKt;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class AbstractAnalyticsLogger implements AnalyticsListener {

  /**
   * Implementations receive read-only maps for parameterless events, so they must copy entries out
   * rather than write into params.
   */
  public abstract void logMessage(
      @NonNull AnalyticsEventType eventType, @NonNull Map<String, ?> params, boolean storeUserId);

  @Override
  public void logSplashScreen() {
    logMessage(AnalyticsEventType.SPLASH_SCREEN, MapsKt.emptyMap(), false);
  }

  @Override
  public void logRegulationsScreen(@Nullable NetworkType networkType) {
    Map<String, Object> eventData = new LinkedHashMap<>();
    // A null network type is stored as a null value under the key rather than omitted, so the
    // entry is always present.
    eventData.put("connection_type", networkType);
    logMessage(AnalyticsEventType.REGULATIONS_SCREEN, eventData, false);
  }

  @Override
  public void logRegulationsConsent() {
    logMessage(AnalyticsEventType.REGULATIONS_CONSENT, MapsKt.emptyMap(), false);
  }

  @Override
  public void logRegistration(@Nullable NetworkType networkType) {
    Map<String, Object> eventData = new LinkedHashMap<>();
    eventData.put("connection_type", networkType);
    logMessage(AnalyticsEventType.REGISTRATION, eventData, true);
  }

  @Override
  public void logWifiPrompt() {
    logMessage(AnalyticsEventType.WIFI_PROMPT, MapsKt.emptyMap(), false);
  }

  @Override
  public void logGpsPrompt() {
    logMessage(AnalyticsEventType.GPS_PROMPT, MapsKt.emptyMap(), true);
  }

  @Override
  public void logMarketingScreen() {
    logMessage(AnalyticsEventType.MARKETING_SCREEN, MapsKt.emptyMap(), false);
  }

  @Override
  public void logSsoStart(@Nullable NetworkType networkType) {
    Map<String, Object> eventData = new LinkedHashMap<>();
    eventData.put("connection_type", networkType);
    logMessage(AnalyticsEventType.SSO_START, eventData, false);
  }

  @Override
  public void logSsoEnd() {
    logMessage(AnalyticsEventType.SSO_END, MapsKt.emptyMap(), false);
  }

  @Override
  public void logSsoHandshake() {
    logMessage(AnalyticsEventType.SSO_HANDSHAKE, MapsKt.emptyMap(), false);
  }

  @Override
  public void logTryPrompt(@NonNull String contentKey) {
    Map<String, Object> eventData = new LinkedHashMap<>();
    eventData.put("try_prompt_content", contentKey);
    logMessage(AnalyticsEventType.TRY_PROMPT, eventData, true);
  }

  @Override
  public void logServiceOrder(@NonNull String contentKey) {
    Map<String, Object> eventData = new LinkedHashMap<>();
    // Reuses the try-prompt content key, so both event types report their content key under the
    // same parameter name.
    eventData.put("try_prompt_content", contentKey);
    logMessage(AnalyticsEventType.SERVICE_ORDER, eventData, true);
  }

  /**
   * Not part of the listener interface, so callers must hold this type to report leaving; the
   * screen tag is stored as given, even when null.
   */
  public void logUserLeftApp(String appLeavingScreenTag) {
    Map<String, Object> eventData = new LinkedHashMap<>();
    eventData.put("app.leaving.screen.tag", appLeavingScreenTag);
    logMessage(AnalyticsEventType.USER_LEFT_APP, eventData, false);
  }
}
