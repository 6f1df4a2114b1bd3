/*
 * Fragment base whose onResult hook does nothing unless overridden.
 */
package app.listing;

import android.support.v4.app.Fragment;

import app.core.service.AbstractCoreService;

public abstract class BaseFragment extends Fragment {
    public void onResult(AbstractCoreService service) {
    }
}
