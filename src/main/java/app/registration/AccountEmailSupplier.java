/*
 * Supplies the e-mail names of the device's Google accounts to the registration form, and returns
 * an empty list unless the GET_ACCOUNTS permission is granted when it is called. The constructor
 * builds the permission checker from the same Context, so both fields are set before any lookup.
 */
package app.registration;

import android.content.Context;

import app.permission.check.ContextPermissionChecker;
import app.registration.form.RegistrationFormTag;
import app.registration.navigation.RegistrationTag;
import app.util.GoogleAccounts;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class AccountEmailSupplier implements RegistrationTag, RegistrationFormTag {
    public final Context context;
    public final ContextPermissionChecker permissionChecker;

    public List<String> getAccountEmails() {
        ArrayList arrayList = new ArrayList();
        // Checked on every call, so a permission granted later takes effect without rebuilding
        // this object.
        if (permissionChecker.isPermissionGranted("android.permission.GET_ACCOUNTS")) {
            String[] emailAccounts = GoogleAccounts.getGoogleAccountNames(context);
            Intrinsics.checkExpressionValueIsNotNull(emailAccounts, "GoogleAccounts.getGoogleAccountNames(context)");
            arrayList.addAll(kotlin.collections.ArraysKt.asList(emailAccounts));
        }
        return arrayList;
    }

    public AccountEmailSupplier(Context context) {
        if (context != null) {
            this.context = context;
            this.permissionChecker = new ContextPermissionChecker(this.context);
            return;
        }
        Intrinsics.checkParameterIsNotNull(context, "context");
        throw null;
    }
}
