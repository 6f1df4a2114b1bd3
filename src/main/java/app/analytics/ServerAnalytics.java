/*
 * Sends each analytics event to the remote API built by ApiServiceFactory, creating that client
 * only when the first event arrives. Every event carries the device id, the provider's session
 * UUID, the current time and, on request, the stored registration id, with the caller's parameters
 * merged in. Requests are enqueued asynchronously, and their outcome is only logged by
 * ResponseCodeLogger or FailureLogger.
 */
package app.analytics;

import android.support.annotation.NonNull;

import com.welrira.analytics.AnalyticsEvent;
import com.welrira.analytics.model.AnalyticsEventType;

import app.analytics2.AnalyticsApi;
import app.analytics2.AnalyticsSink;
import app.preferences.AppPreference;
import app.request.CallbackAdapter;
import app.util.ViewUtils;

import kotlin.Lazy;

import retrofit2.Call;

import java.util.Date;
import java.util.Map;

public final class ServerAnalytics extends AbstractAnalyticsLogger {

  public final Lazy apiServiceLazy;
  public final String androidId;
  public final AnalyticsSink sessionIdSource;
  public static final org.slf4j.Logger logger = org.slf4j.LoggerFactory.getLogger(ServerAnalytics.class);

  public static final org.slf4j.Logger getLogger() {
    return logger;
  }

  private final AnalyticsApi getApiService() {
    return (AnalyticsApi) this.apiServiceLazy.getValue();
  }

  @Override
  public void logMessage(@NonNull AnalyticsEventType eventType, @NonNull Map<String, ?> eventParams, boolean storeUserId) {
    // The first call builds the client on the calling thread; if no service is available the event
    // is dropped without any log.
    if (this.getApiService() == null) {
      return;
    } else {
      // the session id source is always a SessionIdProvider, whose fields are read directly
      SessionIdProvider provider = (SessionIdProvider) this.sessionIdSource;
      AnalyticsEvent args = new AnalyticsEvent(this.androidId, provider.sessionId.toString(), new Date(), eventType,
              "11.3.397", "partner-app", storeUserId ? provider.preferences.getStringOrDefault(AppPreference.REGISTRATION_ID) : null);
      Map params = args.getParams();
      // Caller entries overwrite any same-named entries already in the event's parameters.
      params.putAll(eventParams);

      Call call = getApiService().sendEvent(args);
      if (call != null) {
        CallbackAdapter callback = new CallbackAdapter();
        callback.onSuccess = ResponseCodeLogger.INSTANCE;
        callback.onFailure = FailureLogger.INSTANCE;
        call.enqueue(callback);
      }

      // Logged right after enqueueing, before and regardless of the server's answer.
      logger.debug("analytics event logged: {}", args.toString());
    }
  }

  public ServerAnalytics(@NonNull AnalyticsSink sessionIdProvider, @NonNull String androidId) {
      sessionIdSource = sessionIdProvider;
      this.androidId = androidId;
      this.apiServiceLazy = ViewUtils.lazy(ApiServiceFactory.INSTANCE);
  }
}
