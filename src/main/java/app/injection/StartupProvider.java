package app.injection;

import app.listing.StartupActivity;

/**
 * Outer and nested interfaces share the StartupActivity type argument; keep them matched.
 */
public interface StartupProvider extends p.b.a<StartupActivity> {
    interface StartupProviderSlot extends p.b.a.a_2<StartupActivity> {}
}
