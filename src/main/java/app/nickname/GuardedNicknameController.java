/*
 * Nickname controller that rejects a null activity or listener before the base constructor runs.
 * It skips attaching to the job executor when the activity has no context service; the base
 * registerListener would dereference that null and throw.
 */
package app.nickname;

import app.listing.BaseActivity;

import kotlin.jvm.internal.Intrinsics;

public final class GuardedNicknameController extends NicknameController {
    public GuardedNicknameController(BaseActivity baseActivity, NicknameListener nicknameListener) {
        // The checks run as super arguments, so they complete before the base constructor calls
        // registerListener, which dispatches to the override below.
        super(checkActivity(baseActivity), checkListener(nicknameListener));
    }

    private static BaseActivity checkActivity(BaseActivity baseActivity) {
        if (baseActivity != null) {
            return baseActivity;
        }
        // checkParameterIsNotNull throws for the null value; the following throw null ends the
        // path so the method needs no return.
        Intrinsics.checkParameterIsNotNull(baseActivity, "activity");
        throw null;
    }

    private static NicknameListener checkListener(NicknameListener nicknameListener) {
        if (nicknameListener != null) {
            return nicknameListener;
        }
        Intrinsics.checkParameterIsNotNull(nicknameListener, "nicknameListener");
        throw null;
    }

    /**
     * The base constructor calls this override. With a null context service the controller is
     * simply not attached, and no error is raised.
     */
    @Override
    public void registerListener(BaseActivity baseActivity) {
        if (baseActivity == null) {
            Intrinsics.checkParameterIsNotNull(baseActivity, "activity");
            throw null;
        } else if (baseActivity.getContextService() != null) {
            super.registerListener(baseActivity);
        }
    }
}
