package app.injection;

import app.debug.sounds.SoundDebugActivity;

/**
 * Outer and nested interfaces share SoundDebugActivity as type argument; keep them matched.
 */
public interface SoundDebugProvider extends p.b.a<SoundDebugActivity> {
    interface SoundDebugProviderSlot extends p.b.a.a_2<SoundDebugActivity> {}
}
