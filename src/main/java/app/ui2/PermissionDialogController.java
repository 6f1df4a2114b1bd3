/*
 * Builds permission-explanation dialogs for an Activity and runs its write-settings permission
 * flow. buildDialog refuses while a dialog type is marked current, picks a descriptor from the
 * group by dialog type, and wires the buttons to PermissionCallbacks. Clicks on those buttons
 * clear the current type. A counter of repeated builds of the same type, restorable from a Bundle,
 * decides between the explain and grant callbacks. The write-settings path sends the user to the
 * system settings screen; handleRequestResult then acts on the returned codes and can finish the
 * activity once the host is ready.
 */
package app.ui2;

import android.content.pm.PackageManager;
import app.util.PlatformUtils;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import com.welrira.WelriRa.R;

import app.listing.DataSourceHolder;
import app.permission.PermissionFilter;
import app.permission.PermissionCallbacks;
import app.permission.PermissionDialogType;
import app.permission.PermissionGroupResolver;
import app.permission.PermissionPolicy;
import app.permission.model.PermissionDescriptor;
import app.permission.model.PermissionGroup;
import app.permission.model.PermissionGroupKind;
import app.preferences.BasePreferences;
import app.preferences.DefaultPreferences;
import app.preferences.PrefKey;
import app.ui.ScreenMarker;
import app.ui3.CompatAlertBuilder;

public class PermissionDialogController implements PermissionFilter, ScreenMarker {
  public final Activity activity;
  public final PermissionCallbacks dialogListener;
  public final DataSourceHolder host;
  public final PermissionPolicy dialogBuilder;
  public final BrandNameFormatter brandNameFormatter;
  public PermissionDialogType previousDialogType;
  public PermissionDialogType currentDialogType;
  /**
   * Builds of the same type in a row after the first; it goes back to 0 when a different type is
   * built.
   */
  public int dialogShowCount;
  /**
   * Set by requestWriteSettings. If the permission is still denied when a result comes in,
   * handleRequestResult stores under this key whether the brightness mode is anything other than
   * automatic.
   */
  public PrefKey pendingRequest;

  public PermissionDialogController(Activity activity, PermissionCallbacks listener) {
    this.previousDialogType = PermissionDialogType.NONE;
    this.currentDialogType = PermissionDialogType.NONE;
    this.dialogShowCount = 0;
    this.dialogListener = listener;
    this.activity = activity;
    // The activity must also implement DataSourceHolder, or this cast throws.
    this.host = (DataSourceHolder) activity;
    this.dialogBuilder = new PermissionGroupResolver();
    this.brandNameFormatter = new BrandNameFormatter(activity);
  }

  /**
   * Returns null while a dialog type is current, and also when no descriptor matches. In the
   * second case the type still becomes current and the counter still changes. Example: build type
   * X from NONE, so count is 0; its positive click clears current and calls onExplainRequired.
   * Building X again sets count to 1, and the same click then calls onPermissionGranted.
   */
  public AlertDialog.Builder buildDialog(PermissionGroup group, PermissionDialogType dialogType, boolean isRenewal) {
    if (currentDialogType != PermissionDialogType.NONE) {
      return null;
    } else {
      PermissionDescriptor action = null;
      ((PermissionGroupKind) group).prepare(this.activity);
      // Ordinals 0 and 1 take the primary descriptor and 2 takes the secondary; any other ordinal
      // leaves no descriptor, so the builder is null.
      int ordinal = dialogType.ordinal();
      if (ordinal == 0 || ordinal == 1) {
        action = ((PermissionGroupKind) group).primary;
      } else if (ordinal == 2) {
        action = ((PermissionGroupKind) group).secondary;
      }

      AlertDialog.Builder d = null;
      if (action != null) {
        d = new CompatAlertBuilder(this.activity);
        d.setCancelable(false);
        if (action.hasIcon()) {
          d.setTitle(action.iconResId);
        }

        String message = action.getMessage(this.activity);
        String replacedMessage = this.brandNameFormatter.replaceBrandName(message);
        if (replacedMessage == null) {
          d.setMessage(null);
        } else if (group == PermissionGroupKind.AGREEMENT) {
          d.setView(CompatAlertBuilder.createMessageView(this.activity, replacedMessage));
        } else {
          d.setMessage(replacedMessage);
        }

        // A resource id of 0 or less means that button is left out.
        if (action.titleResId > 0) {
          d.setPositiveButton(action.titleResId, (dialog, which) -> {
            PermissionDialogController.this.currentDialogType = PermissionDialogType.NONE;
            if (PermissionDialogController.this.dialogListener != null) {
              // The first build of a type that is not a renewal asks for an explanation; repeats
              // and renewals report the grant. Each callback gets only the group's first
              // permission.
              if (PermissionDialogController.this.dialogShowCount <= 0 && !isRenewal) {
                PermissionDialogController.this.dialogListener.onExplainRequired(((PermissionGroupKind) group).getPermissions()[0]);
              } else {
                PermissionDialogController.this.dialogListener.onPermissionGranted(((PermissionGroupKind) group).getPermissions()[0]);
              }
            }

          });
        }

        if (action.buttonResId > 0) {
          d.setNegativeButton(action.buttonResId, (dialog, which) -> {
            PermissionDialogController.this.currentDialogType = PermissionDialogType.NONE;
            if (PermissionDialogController.this.dialogListener != null) {
              PermissionDialogController.this.dialogListener.onRationaleRequired(((PermissionGroupKind) group).getPermissions()[0]);
            }

          });
        }

        // Without a title button, the rationale button takes the positive slot; otherwise it
        // becomes the neutral button so it doesn't replace the title button. These handlers clear
        // the current type only when a listener exists.
        if (action.rationaleResId > 0 && action.titleResId <= 0) {
          d.setPositiveButton(action.rationaleResId, (dialog, which) -> {
            if (PermissionDialogController.this.dialogListener != null) {
              PermissionDialogController.this.currentDialogType = PermissionDialogType.NONE;
              PermissionDialogController.this.dialogListener.onRenewalRequired(((PermissionGroupKind) group).getPermissions()[0]);
            }

          });
        } else if (action.rationaleResId > 0) {
          d.setNeutralButton(action.rationaleResId, (dialog, which) -> {
            if (PermissionDialogController.this.dialogListener != null) {
              PermissionDialogController.this.currentDialogType = PermissionDialogType.NONE;
              PermissionDialogController.this.dialogListener.onRenewalRequired(((PermissionGroupKind) group).getPermissions()[0]);
            }

          });
        }
      }

      // Example: building X, X, then Y gives counts 0, 1, then 0, and previousDialogType becomes
      // Y.
      if (this.previousDialogType == dialogType) {
        ++this.dialogShowCount;
      } else {
        this.dialogShowCount = 0;
        this.previousDialogType = dialogType;
      }

      this.currentDialogType = dialogType;
      return d;
    }
  }

  /**
   * Without the write-settings permission, shows a denial message whose OK finishes the activity
   * if the host is ready. With the permission, it finishes at once under the same condition.
   */
  public final void checkWriteSettingsPermission() {
    if (!PlatformUtils.canWriteSettings(this.activity)) {
      (new CompatAlertBuilder(this.activity)).setMessage(R.string.write_settings_permission_denied_message).setPositiveButton(R.string.ok, (dialog, which) -> {
        if (this.host.isReady()) {
          this.activity.finish();
        }

      }).show();
    } else if (this.host.isReady()) {
      this.activity.finish();
    }

  }

  /**
   * savedInstanceState must not be null. The counter defaults to 0 when its key is absent.
   */
  public void restoreState(Bundle savedInstanceState) {
    this.previousDialogType = PermissionDialogType.Companion.fromName(savedInstanceState.getString("previous.dialog.type"));
    this.currentDialogType = PermissionDialogType.Companion.fromName(savedInstanceState.getString("current.dialog.type"));
    this.dialogShowCount = savedInstanceState.getInt("current.dialog.shows.counter", 0);
  }

  /**
   * Records the key first, so a later result can store the preference. Opens the rationale only on
   * runtime-permission platforms that lack the permission; Allow starts the MANAGE_WRITE_SETTINGS
   * screen for this package under requestCode.
   */
  public void requestWriteSettings(PrefKey setting, int requestCode) {
    this.pendingRequest = setting;
    if (PlatformUtils.hasRuntimePermissions() && !PlatformUtils.canWriteSettings(this.activity)) {
      (new CompatAlertBuilder(this.activity)).setMessage(R.string.write_settings_permission_rationale_message).setPositiveButton(R.string.allow, (dialog, which) -> {
        Intent settingsIntent = (new Intent("android.settings.action.MANAGE_WRITE_SETTINGS")).setData(Uri.parse("package:" + this.activity.getPackageName()));
        this.activity.startActivityForResult(settingsIntent, requestCode);
      }).show();
    } else if (this.host.isReady()) {
      this.activity.finish();
    }

  }

  /**
   * Handles only codes 1281 and 1282, which differ only in calling enableBacklight or
   * syncBacklight when the permission was granted; any other code returns false.
   */
  public boolean handleRequestResult(int requestCode) {
    BasePreferences<PrefKey> preferences = new DefaultPreferences(this.activity);
    boolean handled = true;
    // A missing setting reads as -1, so isLapiRequired is true for every value except 1, the
    // automatic brightness mode.
    int brightnessMode = Settings.System.getInt(this.activity.getContentResolver(), "screen_brightness_mode", -1);
    boolean isLapiRequired = brightnessMode != 1;
    switch (requestCode) {
    case 1281:
      if (PlatformUtils.canWriteSettings(this.activity)) {
        this.host.enableBacklight();
      } else if (this.pendingRequest != null) {
        preferences.putBoolean(this.pendingRequest, isLapiRequired);
      }

      // Whether or not the permission was granted, this either shows the denial message or
      // finishes the activity.
      this.checkWriteSettingsPermission();
      break;
    case 1282:
      if (PlatformUtils.canWriteSettings(this.activity)) {
        this.host.syncBacklight();
      } else if (this.pendingRequest != null) {
        preferences.putBoolean(this.pendingRequest, isLapiRequired);
      }

      this.checkWriteSettingsPermission();
      break;
    default:
      handled = false;
    }

    return handled;
  }

  /**
   * True only on Android 10 (API 29) and later when background location has not been granted;
   * earlier versions always give false.
   */
  public boolean needsBackgroundLocation() {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && this.activity.checkCallingOrSelfPermission("android.permission.ACCESS_BACKGROUND_LOCATION") != PackageManager.PERMISSION_GRANTED;
  }
}
