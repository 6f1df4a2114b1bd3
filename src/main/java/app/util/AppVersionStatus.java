/*
 * Immutable record of an update check: whether the install time changed, whether the version code
 * changed, and the current version code. equals, hashCode and toString cover all three fields, so
 * equal statuses compare and hash alike.
 */
package app.util;

/**
 * Class that keeps track of Application update status.
 */
public final class AppVersionStatus {

  public final boolean installTimeUpdated;
  public final boolean versionCodeUpdated;
  public final int currentVersionCode;

  public AppVersionStatus(boolean installTimeUpdated, boolean versionCodeUpdated, int currentVersionCode) {
    this.installTimeUpdated = installTimeUpdated;
    this.versionCodeUpdated = versionCodeUpdated;
    this.currentVersionCode = currentVersionCode;
  }

  /**
   * Default status: nothing changed and version code 0.
   */
  public AppVersionStatus() {
    this(false, false, 0);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }

    if (!(o instanceof AppVersionStatus)) {
      return false;
    }

    AppVersionStatus status = (AppVersionStatus) o;
    // Only another AppVersionStatus with the same three values counts as equal; null and other
    // types fail the instanceof test.
    return installTimeUpdated == status.installTimeUpdated && versionCodeUpdated == status.versionCodeUpdated && currentVersionCode == status.currentVersionCode ? true : false;
  }

  @Override
  public int hashCode() {
    // Usual 31-multiplier hash; for example (true, false, 5) gives (1*31 + 0)*31 + 5 = 966.
    int result = installTimeUpdated ? 1 : 0;
    result = 31 * result + (versionCodeUpdated ? 1 : 0);
    result = 31 * result + currentVersionCode;
    return result;
  }

  @Override
  public String toString() {
    return "AppVersionStatus(installTimeUpdated=" + installTimeUpdated + ", versionCodeUpdated=" + versionCodeUpdated + ", currentVersionCode=" + currentVersionCode + ")";
  }
}
