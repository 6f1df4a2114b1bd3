/*
 * Pairs a job executor with persistent preferences as LogSettings. UserAgreementHandler writes its
 * acknowledgement flag through these preferences.
 */
package app.core.service;

import app.job.JobExecutor;
import app.logs.contract.LogSettings;
import app.preferences.PersistentPreferences;

public class NavigationSession implements LogSettings {

  public final JobExecutor context;
  public final PersistentPreferences preferences;

  public NavigationSession(final JobExecutor context, final PersistentPreferences preferences) {
    this.context = context;
    this.preferences = preferences;
  }
}
