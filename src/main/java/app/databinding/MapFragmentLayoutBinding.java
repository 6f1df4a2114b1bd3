package app.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.map.mvvm.MapViewModel;
import com.welrira.WelriRa.R;
import com.welrira.ui.activity.bubbles.BubbleContextMenu;

/**
 * Binding of the map fragment layout. The map frame, the wait cover and the bubble menu are found
 * by id; no view reads the view model, so a rebind only clears the flags.
 */
public class MapFragmentLayoutBinding extends BubbleMenuBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.map, 1);
        sViewsWithIds.put(R.id.map_wait_cover, 2);
        sViewsWithIds.put(R.id.map_bubble_context_menu, 3);
    }

    public final RelativeLayout rootLayout;
    public MapViewModel mViewModel;
    public long mDirtyFlags = -1L;

    public MapFragmentLayoutBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private MapFragmentLayoutBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The layout has no view for the second frame, so null goes in its place.
        super(bindingComponent, root, 0, (FrameLayout) bindings[1], null, (BubbleContextMenu) bindings[3], (ImageView) bindings[2]);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    public void setViewModel(MapViewModel viewModel) {
        this.mViewModel = viewModel;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == 4) {
            setViewModel((MapViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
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
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
