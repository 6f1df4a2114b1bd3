/*
 * Shows or hides the panel's SearchResultPanelScreen according to the view model's
 * searchResultsAccessible ObservableBoolean. Changes are stored as dirty bits under a lock: 0x1
 * means the observed boolean changed, 0x2 means the view model was replaced, and 0x4 means full
 * invalidation. requestRebind later runs executeBindings, which takes a snapshot of the bits,
 * clears them, re-registers the observer and applies the visibility. setVariable with id 4 is the
 * generic route into setViewModel.
 */
package app.databinding;

import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.welrira.ui.activity.search_result_panel.SearchResultPanelScreen;
import ui.search.result.panel.SearchResultPanelViewModel;

public class SearchResultPanelBinding2 extends SearchResultPanelBinding {

    // Values
    public long dirtyFlags = -1;

    public static final SparseIntArray sIncludes = null;

    public SearchResultPanelBinding2(android.databinding.DataBindingComponent bindingComponent, View rootView) {
        // The single slot from mapBindings is cast to the results screen. Its tag is cleared, and
        // the root's tag then points at this binding.
        super(bindingComponent, rootView, 1, (SearchResultPanelScreen) ViewDataBinding.mapBindings(bindingComponent, rootView, 1, null, sIncludes)[0]);
        this.resultsScreen.setTag(null);
        rootView.setTag(com.android.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void setViewModel(SearchResultPanelViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // This marks the view model as changed, so the next executeBindings() pass reads its accessibility
            // flag again.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    /**
     * Only fieldId 0 on local field 0, the boolean registered in executeBindings, sets bit 0x1 and
     * requests a rebind; every other case returns false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            ObservableBoolean searchResultsAccessible = (ObservableBoolean) object;
            return onFieldChangeFlag(fieldId);
        }
        return false;
    }
    public final boolean onFieldChangeFlag(int fieldId) {
        switch (fieldId) {
        case 0:
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags inside the lock means a change that arrives during this
        // pass schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Views
        int resultsScreenVisibility = 0;
        // Values
        boolean searchResultsAccessible = false;
        // Bindables
        ObservableBoolean viewModelSearchResultsAccessible = null;
        SearchResultPanelViewModel viewModel = this.mViewModel;

        if ((dirtyFlags & 0x7L) != 0) {
            if (viewModel != null) {
                viewModelSearchResultsAccessible = viewModel.searchResultsAccessible;
            }
            // Points observer slot 0 at the current model's boolean, so later toggles come back
            // through onFieldChange.
            updateRegistration(0, viewModelSearchResultsAccessible);

            if (viewModelSearchResultsAccessible != null) {
                searchResultsAccessible = viewModelSearchResultsAccessible.get();
            }
            if ((dirtyFlags & 0x7L) != 0) {
                if (searchResultsAccessible) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


            // A missing view model or field leaves the flag false, which hides the screen. For
            // example, true gives VISIBLE, while false or no model gives GONE.
            resultsScreenVisibility = searchResultsAccessible ? View.VISIBLE : View.GONE;
        }
        // Binding Views
        if ((dirtyFlags & 0x7L) != 0) {
            this.resultsScreen.setVisibility(resultsScreenVisibility);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        // Replaces all bits with 0x4. That value still passes the 0x7 check, so the next pass
        // reapplies the visibility.
        synchronized(this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 4 is accepted and passed to setViewModel; any other id returns false.
        if (variableId == 4) {
            setViewModel((SearchResultPanelViewModel) variable);
            return true;
        }
        return false;
    }
}
