/*
 * Failure handler for analytics requests: it casts its single argument to Throwable and logs it at
 * error level, with its stack trace, through the shared ServerAnalytics logger, then returns Unit.
 */
package app.analytics;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class FailureLogger extends Lambda implements Function1 {

  public static final FailureLogger INSTANCE = new FailureLogger();

  public FailureLogger() {
    super(1);
  }

  @Override
  public Object invoke(Object o) {
    Throwable cause = (Throwable) o;
    ServerAnalytics.getLogger().error("analytics event response fail", cause);
    return Unit.INSTANCE;
  }
}
