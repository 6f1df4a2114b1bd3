package app.nickname;

import app.listing.BaseActivity;

import i.y.d.k;

public final class GuardedNicknameController extends NicknameController {
    public GuardedNicknameController(BaseActivity baseActivity, NicknameListener nicknameListener) {
        // The arguments are checked before the base constructor runs, because that constructor
        // already calls registerListener.
        super(checkActivity(baseActivity), checkListener(nicknameListener));
    }

    private static BaseActivity checkActivity(BaseActivity baseActivity) {
        if (baseActivity != null) {
            return baseActivity;
        }
        k.a("activity");
        throw null;
    }

    private static NicknameListener checkListener(NicknameListener nicknameListener) {
        if (nicknameListener != null) {
            return nicknameListener;
        }
        k.a("nicknameListener");
        throw null;
    }

    @Override
    public void registerListener(BaseActivity baseActivity) {
        if (baseActivity == null) {
            k.a("activity");
            throw null;
        } else if (baseActivity.getContextService() != null) {
            super.registerListener(baseActivity);
        }
    }
}
