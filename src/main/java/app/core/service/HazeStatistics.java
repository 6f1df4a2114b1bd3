/*
 * Process-wide counters of haze operations. They are sent to the server as one text line at most
 * once a minute and reset to zero after each send.
 */
package app.core.service;

import app.logs.client.ClientEventLogger;
import app.logs.client.ClientEventLoggerApi;
import app.logs.client.LogCategory2;

public class HazeStatistics {

  public static HazeStatistics instance;

  public long lastLogTime;

  public int positionedHazesCount = 0;
  public int verifyHazesCount = 0;
  public int findNewVariantsAndPinpointsCount = 0;

  /**
   * The shared instance is created lazily on the first call and reused afterwards.
   */
  public static HazeStatistics getInstance() {
    if (HazeStatistics.instance == null) {
      HazeStatistics.instance = new HazeStatistics();
    }

    return instance;
  }

  /**
   * The logger is cast to ClientEventLogger before sending, so any other implementation throws
   * ClassCastException.
   */
  public void logStatistics(ClientEventLoggerApi eventLogger) {
    // lastLogTime starts at 0, so the first call always logs. After a log at t=100000 ms, the next
    // one happens only once the clock passes 160000 ms.
    if (System.currentTimeMillis() > lastLogTime + 60 * 1000) {
      StringBuilder logBuilder = new StringBuilder();
      String log = logBuilder
          .append("getPositionedHazesCount: ")
          .append(positionedHazesCount)
          .append(", verifyHazesCount: ")
          .append(verifyHazesCount)
          .append(", findNewVariantsAndPinpointsCount: ")
          .append(findNewVariantsAndPinpointsCount)
          .toString();

      ((ClientEventLogger) eventLogger).logToServer(LogCategory2.LIVE_TRIPS,
          "--haze--",
          log);

      // Counters and the timestamp are reset only after logToServer returns, so counts keep
      // growing if sending throws.
      positionedHazesCount = 0;
      verifyHazesCount = 0;
      findNewVariantsAndPinpointsCount = 0;
      lastLogTime = System.currentTimeMillis();
    }

  }
}
