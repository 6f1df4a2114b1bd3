/*
 * Extends the workflow activity so that registered reattachable fragments are also kept in their
 * own list. On a configuration change, those that ask for it are detached and reattached.
 * Registration still reaches the superclass first, so every fragment keeps receiving service
 * change callbacks; the extra list only drives reattachment.
 */
package app.workflow;

import android.content.res.Configuration;

import java.util.ArrayList;
import java.util.List;

import android.support.v4.app.FragmentTransaction;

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
                android.support.v4.app.FragmentManager supportFragmentManager = getSupportFragmentManager();
                // Without a manager the reattachment is skipped for that fragment.
                if (supportFragmentManager != null) {
                    // Each fragment gets its own transaction; detaching and attaching in one
                    // commit makes the fragment tear down and rebuild its view for the new
                    // configuration.
                    FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                    transaction.detach(fragment);
                    transaction.attach(fragment);
                    transaction.commit();
                }
            }
        }
    }
    
    @java.lang.Override()
    public void registerFragment(ICommonWorkflowFragment commonWorkflowFragment) {
        super.registerFragment(commonWorkflowFragment);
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
