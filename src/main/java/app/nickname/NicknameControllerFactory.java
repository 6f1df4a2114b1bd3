/*
 * Chooses which nickname controller to build after null-checking the activity and listener. When
 * ServerVariant.PLAY is active, it always returns ExtendedNicknameController and ignores guarded.
 * Otherwise guarded picks GuardedNicknameController over the plain NicknameController. The
 * two-argument overload passes guarded as false.
 */
package app.nickname;

import app.injection.ServerVariant;
import app.listing.BaseActivity;

import kotlin.jvm.internal.Intrinsics;

public final class NicknameControllerFactory {
    /**
     * Shared instance; both create methods are static and do not read it.
     */
    public static final NicknameControllerFactory instance = new NicknameControllerFactory();

    @kotlin.jvm.JvmStatic
    public static final NicknameController create(BaseActivity baseActivity, NicknameListener nicknameListener) {
        if (baseActivity == null) {
            Intrinsics.checkParameterIsNotNull(baseActivity, "activity");
            throw null;
        } else if (nicknameListener != null) {
            return create(baseActivity, nicknameListener, false);
        } else {
            Intrinsics.checkParameterIsNotNull(nicknameListener, "nicknameListener");
            throw null;
        }
    }

    @kotlin.jvm.JvmStatic
    public static final NicknameController create(BaseActivity baseActivity, NicknameListener nicknameListener, boolean guarded) {
        if (baseActivity == null) {
            Intrinsics.checkParameterIsNotNull(baseActivity, "activity");
            throw null;
        } else if (nicknameListener != null) {
            // Example: PLAY active with guarded true still yields ExtendedNicknameController, so
            // the null context-service check is not applied.
            return ServerVariant.PLAY.active ? new ExtendedNicknameController(baseActivity, nicknameListener) : guarded ? new GuardedNicknameController(baseActivity, nicknameListener) : new NicknameController(baseActivity, nicknameListener);
        } else {
            Intrinsics.checkParameterIsNotNull(nicknameListener, "nicknameListener");
            throw null;
        }
    }
}
