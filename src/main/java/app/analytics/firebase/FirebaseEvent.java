/*
 * Value class with final fields describing an analytics event: a prefix, an event name, optional
 * context data and an optional Bundle of parameters. The companion's factory methods build each
 * predefined event, and getEventString joins prefix and name into the reported name. The
 * constructor's mask lets factories discard context data or parameters, and equals, hashCode and
 * toString cover all four fields.
 */
package app.analytics.firebase;

import android.os.Bundle;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import app.model2.NetworkType;
import app.util.FormatUtils;

import kotlin.jvm.JvmStatic;

import java.util.Objects;

public final class FirebaseEvent {

  public final FirebaseEventContextData contextData;
  public final Bundle parameters;
  public final String prefix;
  @NonNull
  public final String event;
  public static final FirebaseEvent.Companion Companion = new FirebaseEvent.Companion(null);

  public final FirebaseEventContextData getContextData() {
    return this.contextData;
  }

  public final Bundle getParameters() {
    return this.parameters;
  }

  @NonNull
  public final String getEventString() {
    // With prefix "partner" and event "zgoda_GPS" this yields "partner_zgoda_GPS"; a blank prefix
    // yields the bare event name.
    return FormatUtils.isNotBlank(this.prefix) ? this.prefix + '_' + this.event : this.event;
  }

  // bit 4 of mask drops contextData, bit 8 drops parameters
  public FirebaseEvent(@NonNull String prefix, @NonNull String event, FirebaseEventContextData contextData, Bundle parameters, int mask) {
    // Mask 12 sets both bits and clears both fields, as in storeEntryEvent; mask 8 keeps the
    // context data, and mask 4 keeps the bundle, as in tryConsentEvent.
    if ((mask & 4) != 0) {
      contextData = null;
    }

    if ((mask & 8) != 0) {
      parameters = null;
    }

    this.prefix = prefix;
    this.event = event;
    this.contextData = contextData;
    this.parameters = parameters;
  }

  @Override
  public boolean equals(Object o) {
    // Identity returns true at once; otherwise all four fields must match under a null-safe
    // comparison.
    if (this != o) {
      if (o instanceof FirebaseEvent) {
        FirebaseEvent other = (FirebaseEvent) o;
        if (Objects.equals(this.prefix, other.prefix) && Objects.equals(this.event, other.event)
                && Objects.equals(this.contextData, other.contextData) && Objects.equals(this.parameters, other.parameters)) {
          return true;
        }
      }
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Each field adds its hash, or 0 when null, and the running sum is multiplied by 31 before the
    // next field, covering the same fields that equals compares.
    int result = (this.prefix != null ? this.prefix.hashCode() : 0) * 31;
    result = (result + (this.event != null ? this.event.hashCode() : 0)) * 31;
    result = (result + (this.contextData != null ? this.contextData.hashCode() : 0)) * 31;
    return result + (this.parameters != null ? this.parameters.hashCode() : 0);
  }

  @Override
  public String toString() {
    return new StringBuilder().append("FirebaseEvent(prefix=").append(this.prefix).append(", event=").append(this.event)
            .append(", contextData=").append(this.contextData).append(", parameters=").append(this.parameters).append(")")
            .toString();
  }

  public static final class Companion {
    @JvmStatic
    @NonNull
    public final FirebaseEvent registrationEvent() {
      // Mask 8 clears only the parameters, which are null anyway, so the event keeps its context
      // data; every factory here that passes context data uses this mask.
      return new FirebaseEvent("partner", "rejestracja", new FirebaseEventContextData("rej", "reg.first.step", 0, 4), null, 8);
    }

    @JvmStatic
    @NonNull
    public final FirebaseEvent loginEvent() {
      return new FirebaseEvent("partner", "logowanie", new FirebaseEventContextData("log", "reg.first.step", 0, 4), null, 8);
    }

    @JvmStatic
    @NonNull
    public final FirebaseEvent storeEntryEvent() {
      // Mask 12 clears both optional fields, leaving an event with nothing but prefix and name.
      return new FirebaseEvent("partner", "wejscie_do_sklepu", null, null, 12);
    }

    @JvmStatic
    @NonNull
    public final FirebaseEvent checkoutEvent() {
      // An empty prefix is blank, so getEventString returns the name without a prefix or
      // underscore.
      return new FirebaseEvent("", "initiate_checkout", null, null, 12);
    }

    @JvmStatic
    @NonNull
    public final FirebaseEvent queuedCallReleaseEvent() {
      return new FirebaseEvent("partner", "dzw_zwol_zakolejk", null, null, 12);
    }

    @JvmStatic
    @NonNull
    public final FirebaseEvent firstLaunchEvent() {
      return new FirebaseEvent("partner", "Pierwsze_uruchomienie", null, null, 12);
    }

    @JvmStatic
    @NonNull
    public final FirebaseEvent secondLaunchEvent() {
      return new FirebaseEvent("partner", "drugie_uruchomienie", null, null, 12);
    }

    @JvmStatic
    @NonNull
    public final FirebaseEvent customSlowDownAfterUpdate() {
      return new FirebaseEvent("", "custom_slow_down_after_update", null, null, 12);
    }

    @JvmStatic
    @NonNull
    public final FirebaseEvent ownCallReleaseEvent() {
      return new FirebaseEvent("partner", "wlas_dzw_zwol", null, null, 12);
    }

    @JvmStatic
    @NonNull
    public final FirebaseEvent regulationsAcceptedEvent(@Nullable NetworkType networkType) {
      Bundle bundle = new Bundle();
      String networkName;
      // The network type is stored by its enum name under the key "siec"; with no network type the
      // key is still put, with a null value.
      if (networkType != null) {
        networkName = networkType.name();
      } else {
        networkName = null;
      }

      bundle.putString("siec", networkName);
      // Mask 4 drops the context data, which is null anyway, and keeps the bundle.
      return new FirebaseEvent("partner", "akceptacja_regulaminu", null, bundle, 4);
    }

    @JvmStatic
    @NonNull
    public final FirebaseEvent regulationsAcceptedNoNetEvent() {
      // Shares its event name with regulationsAcceptedEvent but carries no parameter bundle at
      // all.
      return new FirebaseEvent("partner", "akceptacja_regulaminu", null, null, 12);
    }

    @JvmStatic
    @NonNull
    public final FirebaseEvent mailRegistrationEvent() {
      return new FirebaseEvent("partner", "przez_mail", new FirebaseEventContextData("mail", "reg.second.step", 0, 4), null, 8);
    }

    @JvmStatic
    @NonNull
    public final FirebaseEvent googleContinueEvent() {
      return new FirebaseEvent("partner", "kontynuuj_z_google", new FirebaseEventContextData("ga", "reg.second.step", 0, 4), null, 8);
    }

    @JvmStatic
    @NonNull
    public final FirebaseEvent facebookContinueEvent() {
      return new FirebaseEvent("partner", "kontynuuj_z_facebook", new FirebaseEventContextData("fb", "reg.second.step", 0, 4), null, 8);
    }

    @JvmStatic
    @NonNull
    public final FirebaseEvent registrationFinishEvent() {
      return new FirebaseEvent("partner", "koniec_rejestracji", new FirebaseEventContextData("r_finish", "reg.third.step", 0, 4), null, 8);
    }

    @JvmStatic
    @NonNull
    public final FirebaseEvent gpsConsentEvent() {
      return new FirebaseEvent("partner", "zgoda_GPS", null, null, 12);
    }

    @JvmStatic
    @NonNull
    public final FirebaseEvent localShareAttemptEvent() {
      return new FirebaseEvent("partner", "prob_udostep_lokal", null, null, 12);
    }

    @JvmStatic
    @NonNull
    public final FirebaseEvent tryConsentEvent(@Nullable NetworkType networkType) {
      Bundle bundle = new Bundle();
      String networkName;
      if (networkType != null) {
        networkName = networkType.name();
      } else {
        networkName = null;
      }

      bundle.putString("siec", networkName);
      return new FirebaseEvent("partner", "zgoda_try", null, bundle, 4);
    }

    @JvmStatic
    @NonNull
    public final FirebaseEvent tryActivationAfterRegistrationEvent() {
      return new FirebaseEvent("partner", "akt_try_z_zachety_po_rej", null, null, 12);
    }

    @JvmStatic
    @NonNull
    public final FirebaseEvent storeActivationOrderEvent() {
      return new FirebaseEvent("partner", "zlec_aktyw_w_sklepie", null, null, 12);
    }

    /**
     * The argument is ignored; the single companion instance is created with null.
     */
    public Companion(Object marker) {
    }
  }
}
