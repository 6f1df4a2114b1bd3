/*
 * Ties a six-button menu layout to a MapCbMenuViewModel in item; clicking the root layout or the
 * icon view calls onCBMenuClose. Construction maps the views into eight slots, passes slots 1 to 7
 * to CBMenuBinding, keeps slot 0 as mRootLayout and calls invalidateAll, so the first
 * executeBindings pass wires the two ClickListener objects. Each listener reports its index back
 * to onItemClick. mDirtyFlags, guarded by synchronizing on this, carries pending work from the
 * setters to executeBindings.
 */
package app.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import com.welrira.WelriRa.R;
import com.welrira.ui.activity.cb_menu.CBMenuOptionButton;

import app.map.mvvm.MapCbMenuViewModel;
import app.ui.listener.ClickListener;

public class CbMenuButtonsReversedBinding extends CBMenuBinding implements ClickListener.ClickCallback {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Only the button slots 2 to 7 are found by id; the root in slot 0 and the icon in slot 1
        // are filled by mapBindings without this map.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cb_button_0, 2);
        sViewsWithIds.put(R.id.cb_button_1, 3);
        sViewsWithIds.put(R.id.cb_button_2, 4);
        sViewsWithIds.put(R.id.cb_button_3, 5);
        sViewsWithIds.put(R.id.cb_button_4, 6);
        sViewsWithIds.put(R.id.cb_button_5, 7);
    }

    // views
    @NonNull
    public final ConstraintLayout mRootLayout;

    // holders for activated listeners
    @NonNull
    public final ClickListener mCallback2;
    @NonNull
    public final ClickListener mCallback1;

    /**
     * The constructor's invalidateAll overwrites this -1 with 0x2 before any pass runs.
     */
    public long mDirtyFlags = -1L;

    public CbMenuButtonsReversedBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the slot count of the bindings array that the private constructor unpacks.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    /**
     * With 0 observed fields nothing is tracked, so onFieldChange always returns false.
     */
    private CbMenuButtonsReversedBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(
                bindingComponent,
                root,
                0,
                (CBMenuOptionButton) bindings[2],
                (CBMenuOptionButton) bindings[3],
                (CBMenuOptionButton) bindings[4],
                (CBMenuOptionButton) bindings[5],
                (CBMenuOptionButton) bindings[6],
                (CBMenuOptionButton) bindings[7],
                (ImageView) bindings[1]
        );

        this.iconView.setTag(null);

        mRootLayout = (ConstraintLayout) bindings[0];
        mRootLayout.setTag(null);

        // Makes this binding retrievable from the root view through the R.id.dataBinding tag.
        root.setTag(R.id.dataBinding, this);
        // holders for activated listeners
        mCallback2 = new ClickListener(this, 2);
        // Index 1 goes to mRootLayout and index 2 to iconView; onItemClick relies on these values.
        mCallback1 = new ClickListener(this, 1);

        invalidateAll();
    }

    /**
     * Sets 0x1, which executeBindings() never tests. The handlers read this.item at click time, so a new item
     * takes effect without a rebind.
     */
    @Override
    public void setItem(@Nullable MapCbMenuViewModel item) {
        this.item = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Uses variable id 4, the only id setVariable handles.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot-and-clear under the lock keeps a bit raised during this pass pending for
        // the next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0x2 comes only from invalidateAll, so a plain setItem never reattaches the listeners.
        if ((dirtyFlags & 0x2L) != 0) {
            this.iconView.setOnClickListener(mCallback2);
            this.mRootLayout.setOnClickListener(mCallback1);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true for any bit, including the 0x1 from setItem that executeBindings
            // ignores.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    // Listener Stub Implementations

    @Override
    public final void onItemClick(int index, View view) {
        // Both click indexes do the same thing and are skipped when item is null. Unknown indexes
        // fall through with no effect.
        MapCbMenuViewModel item = this.item;
        switch (index) {
            case 1:
                if (item != null) {

                    item.onCBMenuClose();
                }
                break;
            case 2:
                if (item != null) {

                    item.onCBMenuClose();
                }
                break;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so there is never a field change to report.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == 4) {
            // The cast throws ClassCastException if the variable is not a MapCbMenuViewModel.
            setItem((MapCbMenuViewModel) variable);
            return true;
        }
        return false;
    }
}
