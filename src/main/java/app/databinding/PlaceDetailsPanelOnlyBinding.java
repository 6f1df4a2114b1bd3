/*
 * Binds a layout whose one mapped view is a PlaceDetailsPanelScreen; with no variables or
 * observables, a rebind only clears its dirty bits.
 */
package app.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.welrira.WelriRa.R;
import com.welrira.ui.activity.place_details.PlaceDetailsPanelScreen;

public class PlaceDetailsPanelOnlyBinding extends PlaceDetailsPanelBinding  {
    /**
     * With no id table, mapBindings fills its single slot from the view's binding tag, which the
     * constructor then clears.
     */
    public static final SparseIntArray sViewsWithIds = null;

    public long dirtyFlags = -1;

    public PlaceDetailsPanelOnlyBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0, (PlaceDetailsPanelScreen) ViewDataBinding.mapBindings(bindingComponent, root, 1, null, sViewsWithIds)[0]);
        this.panelScreen.setTag(null);
        root.setTag(R.id.dataBinding, this);

        invalidateAll();
    }


    @Override
    public void executeBindings() {
        // There are no expressions to evaluate, so a pass just zeroes the flags and
        // hasPendingBindings turns false.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the all-ones start value; any nonzero value is enough to count as pending.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }


    /**
     * No observables are registered and no variable id is known, so both methods report false.
     */
    @Override
    public boolean onFieldChange(int fieldId, Object object, int fieldChangeId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
