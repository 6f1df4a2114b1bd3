package app.domain;

import android.content.res.Resources;

import com.welrira.WelriRa.R;

import app.preferences.PreferenceKey;
import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

@Metadata(
        d1 = {"\0*\n\u0002\u0018\u0002\n\u0002\u0010\u0010\n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\u0002\b\u0005\n\u0002\u0010\u000e\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0004\b\u0086\u0001\u0018\0 \u00112\b\u0012\u0004\u0012\u00020\u00000\u00012\u00020\u0002:\u0001\u0011B\u000f\b\u0002\u0012\u0006\u0010\u0003\u001a\u00020\u0004\u00a2\u0006\u0002\u0010\u0005J\b\u0010\b\u001a\u00020\u0004H\u0016J\u0012\u0010\t\u001a\u00020\n2\b\u0010\u000b\u001a\u0004\u0018\u00010\fH\u0016J\u0012\u0010\t\u001a\u00020\n2\b\u0010\r\u001a\u0004\u0018\u00010\u000eH\u0016R\u0011\u0010\u0003\u001a\u00020\u0004\u00a2\u0006\b\n\0\u001a\u0004\b\u0006\u0010\u0007j\u0002\b\u000fj\u0002\b\u0010\u00a8\u0006\u0012"},
        d2 = {"Lcom/welrira/mvvm/DomainPersistentKey;", "", "Lcom/welrira/settings/IRegistryKeys;", "resId", "", "(Ljava/lang/String;II)V", "getResId", "()I", "getId", "getKey", "", "context", "Landroid/content/Context;", "resources", "Landroid/content/res/Resources;", "LAST_KNOWN_DOMAIN", "CURRENT_STATES_STACK", "Companion", "welriraApp_tmobileNaviSpecial"},
        mv = {1, 1, 15}
)
public enum DomainPersistentKey implements PreferenceKey {
    LAST_KNOWN_DOMAIN(R.string.last_known_domain),
    CURRENT_STATES_STACK(R.string.states_stack);

    public static final DomainPersistentKey.KeyLookup COMPANION = new DomainPersistentKey.KeyLookup((Object) null);
    public final int resId;

    private DomainPersistentKey(int resId) {
        this.resId = resId;
    }

    @Override
    public int getResId() {
        return this.resId;
    }

    @Override
    public String getResourceName(Resources resources) {
        String result;
        if (resources != null) {
            String entryName = resources.getResourceEntryName(this.resId);
            if (entryName != null) {
                result = entryName;
                return result;
            }
        }

        result = "";
        return result;
    }

    public static final class KeyLookup {

        public KeyLookup(Object marker) {}

        public final DomainPersistentKey findByName(Resources resources, String value) {
            if (resources == null) {
                Intrinsics.checkParameterIsNotNull(resources, "resources");
                throw null;
            } else if (value == null) {
                Intrinsics.checkParameterIsNotNull(value, "value");
                throw null;
            } else {
                for (DomainPersistentKey key : values()) {
                    if (Intrinsics.areEqual((Object)key.getResourceName(resources), (Object)value)) {
                        return key;
                    }
                }

                return null;
            }
        }
    }
}
