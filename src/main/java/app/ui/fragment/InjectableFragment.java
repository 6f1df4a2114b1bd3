/*
 * Support fragment that is injected when it attaches and hands out the child fragment injector to
 * its nested fragments.
 */
package app.ui.fragment;

import android.content.Context;
import android.support.v4.app.Fragment;

import app.util.ViewUtils;

import kotlin.jvm.internal.Intrinsics;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.HasSupportFragmentInjector;

public class InjectableFragment extends Fragment implements HasSupportFragmentInjector {

    public DispatchingAndroidInjector<Fragment> childFragmentInjector;

    /**
     * True only while the fragment is attached to a context.
     */
    public final boolean hasContext() {
        return getContext() != null;
    }

    @Override
    public void onAttach(Context context) {
        // Injection runs before super.onAttach, so injected members are in place before the base
        // attach and the later lifecycle steps run.
        ViewUtils.inject(this);
        super.onAttach(context);
    }

    @Override
    public AndroidInjector<Fragment> supportFragmentInjector() {
        DispatchingAndroidInjector<Fragment> injector = this.childFragmentInjector;
        // Asking for the injector before injection has set it throws
        // UninitializedPropertyAccessException rather than returning null.
        if (injector == null) {
            Intrinsics.throwUninitializedPropertyAccessException("childFragmentInjector");
            throw null;
        }
        return injector;
    }
}
