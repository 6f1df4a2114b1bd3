package app.nickname;

import app.injection.ServerVariant;
import app.listing.BaseActivity;

import i.y.d.k;

public final class NicknameControllerFactory {
    public static final NicknameControllerFactory instance = new NicknameControllerFactory();

    @i.y.a
    public static final NicknameController create(BaseActivity baseActivity, NicknameListener nicknameListener) {
        if (baseActivity == null) {
            // A null activity or listener never yields a controller.
            k.a("activity");
            throw null;
        } else if (nicknameListener != null) {
            // Defaults to the unguarded controller.
            return create(baseActivity, nicknameListener, false);
        } else {
            k.a("nicknameListener");
            throw null;
        }
    }

    @i.y.a
    public static final NicknameController create(BaseActivity baseActivity, NicknameListener nicknameListener, boolean guarded) {
        if (baseActivity == null) {
            k.a("activity");
            throw null;
        } else if (nicknameListener != null) {
            // extendedNicknames takes precedence, and guarded only matters when it is off.
            return ServerVariant.PLAY.extendedNicknames ? new ExtendedNicknameController(baseActivity, nicknameListener) : guarded ? new GuardedNicknameController(baseActivity, nicknameListener) : new NicknameController(baseActivity, nicknameListener);
        } else {
            k.a("nicknameListener");
            throw null;
        }
    }
}
