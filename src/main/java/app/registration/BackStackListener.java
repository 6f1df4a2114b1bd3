/*
 * Keeps the registration activity's view stack in step with its fragment manager. Each back stack
 * change compares the current fragment count with the last count seen, pops one view entry when
 * the count dropped, and then stores the new count.
 */
package app.registration;

import android.support.v4.app.FragmentManager;
import com.welrira.registration.RegistrationActivity;
import kotlin.jvm.internal.Intrinsics;

public final class BackStackListener implements FragmentManager.OnBackStackChangedListener {
    public final RegistrationActivity activity;

    @Override
    public final void onBackStackChanged() {
        FragmentManager fm = this.activity.getSupportFragmentManager();
        Intrinsics.checkExpressionValueIsNotNull(fm, "supportFragmentManager");
        int count = fm.getFragments().size();
        RegistrationActivity activity = this.activity;
        // Only a decrease pops, and only one entry. For example, going from 3 to 2 fragments pops
        // once, 3 to 1 also pops once, and 2 to 3 pops nothing.
        if(count < activity.fragmentCount) {
            activity.viewStack.pop();
        }
        this.activity.fragmentCount = count;
    }

    public BackStackListener(RegistrationActivity activity) {
        this.activity = activity;
    }
}
