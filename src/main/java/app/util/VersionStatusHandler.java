/*
 * Applies an app version status to preferences. If the install time changed and the
 * shown-tutorials list is missing or blank, TutorialHelper.markAllShown runs. If the version code
 * changed, the what's-new dialog flag is set to true. The current version code is then stored on
 * every call.
 */
package app.util;

import app.preferences.AppPreference;
import app.preferences.DefaultPreferences;
import app.preferences.PersistentPreferences;
import app.preferences.PrefKey;
import app.ui2.TutorialHelper;

import kotlin.jvm.internal.Intrinsics;

/**
 * Class that handles updates in version status.
 */
public final class VersionStatusHandler implements StorageObserver {

  public final DefaultPreferences nePreferences;
  public final PersistentPreferences persistentPreferences;

  public VersionStatusHandler(DefaultPreferences nePreferences, PersistentPreferences nePersistentPreferences) {
    if (nePreferences == null) Intrinsics.checkParameterIsNotNull(nePreferences, "nePreferences");
    if (nePersistentPreferences == null) Intrinsics.checkParameterIsNotNull(nePersistentPreferences, "nePersistentPreferences");
    this.nePreferences = nePreferences;
    this.persistentPreferences = nePersistentPreferences;
  }

  @Override
  public void onApplicationUpdated(AppVersionStatus appVersionStatus) {
    if (appVersionStatus == null) Intrinsics.checkParameterIsNotNull(appVersionStatus, "appVersionStatus");

    // An existing, non-blank shown-tutorials list is left as it is even when the install time
    // changed.
    if (appVersionStatus.installTimeUpdated && (!persistentPreferences.contains(AppPreference.SHOWN_TUTORIALS_LIST) || FormatUtils.isBlankText(persistentPreferences.getStringOrDefault(AppPreference.SHOWN_TUTORIALS_LIST)))) {
      TutorialHelper.markAllShown(persistentPreferences);
    }

    if (appVersionStatus.versionCodeUpdated) {
      this.nePreferences.putBoolean(PrefKey.SHOW_WHATS_NEW_DIALOG, true);
    }

    // Written even when neither flag is set; for example status (false, false, 42) only stores 42.
    this.nePreferences.putInt(PrefKey.APP_LAST_VERSION_CODE, appVersionStatus.currentVersionCode);
  }
}
