/*
 * Replaces every "[brand_name]" placeholder in a text with the app's name string resource, looked
 * up through the Context given at construction; a null text gives null instead of an exception.
 */
package app.ui2;

import android.content.Context;

import com.welrira.WelriRa.R;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

public final class BrandNameFormatter {

    public final Context context;

    /**
     * A null context goes to the Kotlin parameter check, which throws, so a constructed instance
     * always holds a context.
     */
    public BrandNameFormatter(Context context) {
        if (context != null) {
            this.context = context;
        } else {
            Intrinsics.checkParameterIsNotNull(context, "context");
            throw null;
        }
    }

    public final String replaceBrandName(String text) {
        String replaced;
        if (text != null) {
            Context ctx = this.context;
            String brandName = ctx.getString(R.string.name);
            Intrinsics.checkExpressionValueIsNotNull(brandName, "context.getString(R.string.name)");
            // The match is case-sensitive because ignoreCase is false, so "Open [brand_name]"
            // becomes "Open " followed by the name, while "[Brand_Name]" stays as it is.
            replaced = StringsKt.replace(text, "[brand_name]", brandName, false);
        } else {
            replaced = null;
        }
        return replaced;
    }
}
