package app.analytics.firebase;

import android.support.annotation.NonNull;

import java.util.Objects;

/**
 * The registration-funnel context of a FirebaseEvent: the short name of the step's choice and the
 * step it was made on (e.g. "mail" on "reg.second.step").
 */
public final class FirebaseEventContextData {

  @NonNull
  public final String name;
  @NonNull
  public final String step;
  public final int value;

  // bit 4 of mask drops value (it stays 0)
  public FirebaseEventContextData(@NonNull String name, @NonNull String step, int value, int mask) {
    if ((mask & 4) != 0) {
      value = 0;
    }

    this.name = name;
    this.step = step;
    this.value = value;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof FirebaseEventContextData)) {
      return false;
    }
    FirebaseEventContextData other = (FirebaseEventContextData) o;
    return Objects.equals(this.name, other.name) && Objects.equals(this.step, other.step) && this.value == other.value;
  }

  @Override
  public int hashCode() {
    return (Objects.hashCode(this.name) * 31 + Objects.hashCode(this.step)) * 31 + this.value;
  }

  @Override
  public String toString() {
    return "FirebaseEventContextData(name=" + this.name + ", step=" + this.step + ", value=" + this.value + ")";
  }

  /**
   * The kind of context that a FirebaseEventTable's events share.
   */
  public enum Type {
  }
}
