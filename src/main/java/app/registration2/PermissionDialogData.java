/*
 * Display data for a permission dialog, resolved once at construction from a PermissionDescriptor
 * and a Context. It holds the title, present only when the descriptor has one, the icon and button
 * resource ids, and the message with each [brand_name] placeholder replaced by the app name
 * string.
 */
package app.registration2;

import android.content.Context;

import com.welrira.WelriRa.R;

import app.permission.model.PermissionDescriptor;
import app.registration.contract.RegistrationView;

import kotlin.text.StringsKt;

public final class PermissionDialogData {
    public final RegistrationView listener;
    public final String brandedMessage;
    public final String title;
    public final int iconResId;
    public final int textResId;

    public PermissionDialogData(RegistrationView listener, PermissionDescriptor permissionDialogModel, Context context) {
        String message = null;
        this.listener = listener;
        title = permissionDialogModel.hasTitle() ? context.getString(permissionDialogModel.titleResId) : null;
        iconResId = permissionDialogModel.iconResId;
        // the negative button's text, as in PermissionDialogController
        textResId = permissionDialogModel.buttonResId;
        String rawMessage = permissionDialogModel.getMessage(context);
        // A null message is not branded, so brandedMessage may be null.
        if (rawMessage != null) {
            String brandName = context.getString(R.string.name);
            // Passing false makes the match case-sensitive, so a placeholder such as [Brand_Name]
            // is left as it is.
            message = StringsKt.replace(rawMessage, "[brand_name]", brandName, false);
        }
        brandedMessage = message;
    }
}
