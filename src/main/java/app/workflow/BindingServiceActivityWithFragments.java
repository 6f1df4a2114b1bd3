package app.workflow;

import android.content.res.Configuration;

import java.util.ArrayList;
import java.util.List;

import l.c.h.a.i_2;
import l.c.h.a.p_2;

/**
 * Tracks the registered fragments that are ReattachableFragment, so those asking for it are
 * reattached on a configuration change.
 */
public abstract class BindingServiceActivityWithFragments extends CommonWorkflowActivity {
    public final List<ReattachableFragment> bindingFragments = new ArrayList<>();
    
    public BindingServiceActivityWithFragments() {
        super();
    }
    
    @java.lang.Override()
    public void onConfigurationChanged(Configuration newConfiguration) {
        super.onConfigurationChanged(newConfiguration);
        // Fragments that ask for it are reattached through a new transaction
        for (ReattachableFragment fragment : bindingFragments) {
            if (fragment.shouldReattachOnConfigChange()) {
                l.c.h.a.h supportFragmentManager = getSupportFragmentManager();
                if (supportFragmentManager != null) {
                    // A separate transaction is built for each fragment.
                    p_2 transaction = new l.c.h.a.b((i_2) supportFragmentManager);
                    transaction.b(fragment);
                    transaction.a(fragment);
                    transaction.a();
                }
            }
        }
    }
    
    @java.lang.Override()
    public void registerFragment(ICommonWorkflowFragment commonWorkflowFragment) {
        super.registerFragment(commonWorkflowFragment);
        // Other fragments are still registered as listeners by the base class; only reattachable
        // ones are tracked here.
        if (!(commonWorkflowFragment instanceof ReattachableFragment)) {
            return;
        }
        bindingFragments.add((ReattachableFragment) commonWorkflowFragment);
    }
    
    @java.lang.Override()
    public void unregisterFragment(ICommonWorkflowFragment commonWorkflowFragment) {
        super.unregisterFragment(commonWorkflowFragment);
        if (!(commonWorkflowFragment instanceof ReattachableFragment)) {
            return;
        }
        bindingFragments.remove(commonWorkflowFragment);
    }
}
