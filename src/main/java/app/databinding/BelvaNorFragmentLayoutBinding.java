package app.databinding;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.belvanor.BelvaNorViewModel;
import com.welrira.WelriRa.R;

/**
 * Binding of the portrait warning bar: the root follows the model's visible flag and the icon
 * view shows the model's icon resource, as in the landscape SpeedLimitBinding. The speed limit and
 * type icons are found by id and drawn by the fragment's binders.
 */
public class BelvaNorFragmentLayoutBinding extends ImageViewBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.speed_limit_icon, 2);
        sViewsWithIds.put(R.id.type_icon, 3);
    }

    public final RelativeLayout rootLayout;
    /**
     * 0x1 visible, 0x2 iconResourceId, 0x4 view model, 0x8 all bindings.
     */
    public long mDirtyFlags = -1L;

    public BelvaNorFragmentLayoutBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private BelvaNorFragmentLayoutBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2, (ImageView) bindings[2], (ImageView) bindings[1]);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.iconView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void setViewModel(BelvaNorViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == 4) {
            setViewModel((BelvaNorViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (fieldId != 0 || (localFieldId != 0 && localFieldId != 1)) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= localFieldId == 0 ? 0x1L : 0x2L;
        }
        return true;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BelvaNorViewModel viewModel = mViewModel;
        if ((dirtyFlags & 0xdL) != 0) {
            ObservableBoolean visible = viewModel != null ? viewModel.visible : null;
            updateRegistration(0, visible);
            boolean isVisible = visible != null && visible.get();
            this.rootLayout.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            ObservableInt iconResourceId = viewModel != null ? viewModel.iconResourceId : null;
            updateRegistration(1, iconResourceId);
            this.iconView.setBackgroundResource(iconResourceId != null ? iconResourceId.get() : 0);
        }
    }
}
