/*
 * Preference store for the domain data file. It opens a private SharedPreferences file and maps
 * stored key names back to DomainPersistentKey constants through that enum's shared lookup.
 */
package app.domain;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;

import app.preferences.BasePreferences;
import app.preferences.PreferenceKey;
import kotlin.jvm.internal.Intrinsics;

/** 存放在 domain 持久化数据文件中的偏好设置 */
public final class DomainPreferences extends BasePreferences {

    public DomainPreferences(Context context) {
        super(context);
        // super(context) has already run by this point, so BasePreferences receives the context
        // before this null check rejects it.
        if (context == null) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            throw null;
        }
    }

    @Override
    public SharedPreferences openPreferences(Context context) {
        if (context == null) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            throw null;
        }

        // MODE_PRIVATE limits the file to this app's user id. Every instance that opens this name
        // shares the same underlying preferences.
        SharedPreferences sharedPreferences = context.getSharedPreferences("com.welrira.domain.persistent.data", Context.MODE_PRIVATE);
        Intrinsics.checkExpressionValueIsNotNull(sharedPreferences, "context.getSharedPrefere\u2026TA, Context.MODE_PRIVATE)");
        return sharedPreferences;
    }

    @Override
    public PreferenceKey findKey(Resources resources, String value) {
        if (resources == null) {
            Intrinsics.checkParameterIsNotNull(resources, "resources");
            throw null;
        } else if (value == null) {
            Intrinsics.checkParameterIsNotNull(value, "value");
            throw null;
        } else {
            // Returns null for a name that matches no DomainPersistentKey, so callers must handle
            // an unknown key.
            return DomainPersistentKey.COMPANION.findByName(resources, value);
        }
    }

}
