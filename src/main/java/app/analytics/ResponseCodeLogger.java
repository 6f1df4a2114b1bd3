/*
 * Success handler for analytics requests: it casts its argument to a Retrofit Response and logs
 * only the HTTP status code at debug level, so error codes are logged like successes and the body
 * is ignored.
 */
package app.analytics;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import retrofit2.Response;

public final class ResponseCodeLogger extends Lambda implements Function1 {

  public static final ResponseCodeLogger INSTANCE = new ResponseCodeLogger();

  public ResponseCodeLogger() {
    super(1);
  }

  @Override
  public Object invoke(Object o) {
    Response response = (Response) o;
    ServerAnalytics.getLogger().debug("analytics event response code: {}", response.code());
    return Unit.INSTANCE;
  }
}
