/*
 * Lists the preference keys of the domain store, each backed by a string resource id.
 * getResourceName turns a key's id into its resource entry name. KeyLookup.findByName goes the
 * other way: it scans values() and returns the key whose entry name equals the given text.
 */
package app.domain;

import android.content.res.Resources;

import com.welrira.WelriRa.R;

import app.preferences.PreferenceKey;
import kotlin.jvm.internal.Intrinsics;

public enum DomainPersistentKey implements PreferenceKey {
    LAST_KNOWN_DOMAIN(R.string.last_known_domain),
    CURRENT_STATES_STACK(R.string.states_stack);

    /**
     * The single shared lookup instance. Its constructor argument is ignored.
     */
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
        // A null Resources or a null entry name falls through to the empty-string result instead
        // of throwing.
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
                // checkParameterIsNotNull throws for the null argument. The throw only ends the
                // branch, and would raise NullPointerException if reached.
                throw null;
            } else if (value == null) {
                Intrinsics.checkParameterIsNotNull(value, "value");
                throw null;
            } else {
                // A linear scan in declaration order. The first key whose name matches wins, and
                // null is returned when none matches.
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
