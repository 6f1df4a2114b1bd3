package app.databinding;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.belvanor.BelvaNorViewModel;
import com.welrira.WelriRa.R;
import com.welrira.view.NaviTextView;

/**
 * Binding of the portrait warning bar: the root follows the model's visible flag, the icon view
 * shows the model's icon resource and the texts show the warning's distance, the label, the name
 * and the average speed (shown while the section check is), as in the landscape SpeedLimitBinding.
 * The speed limit and type icons are found by id and drawn by the fragment's binders.
 */
public class BelvaNorFragmentLayoutBinding extends ImageViewBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.speed_limit_icon, 6);
        sViewsWithIds.put(R.id.type_icon, 7);
    }

    public final RelativeLayout rootLayout;
    public final NaviTextView distanceText;
    public final NaviTextView labelText;
    public final NaviTextView nameText;
    public final NaviTextView speedText;
    /**
     * 0x1 visible, 0x2 iconResourceId, 0x4 name, 0x8 warningDistanceString, 0x10 speed, 0x20 label,
     * 0x40 unitVisible, 0x80 view model, 0x100 all bindings.
     */
    public long mDirtyFlags = -1L;

    public BelvaNorFragmentLayoutBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private BelvaNorFragmentLayoutBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 7, (ImageView) bindings[6], (ImageView) bindings[1]);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.distanceText = (NaviTextView) bindings[2];
        this.distanceText.setTag(null);
        this.labelText = (NaviTextView) bindings[3];
        this.labelText.setTag(null);
        this.nameText = (NaviTextView) bindings[4];
        this.nameText.setTag(null);
        this.speedText = (NaviTextView) bindings[5];
        this.speedText.setTag(null);
        this.iconView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void setViewModel(BelvaNorViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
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
            mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * Each registered field (0 to 6, as in executeBindings) sets its own bit.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (fieldId != 0 || localFieldId < 0 || localFieldId > 6) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 1L << localFieldId;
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
        if ((dirtyFlags & 0x181L) != 0) {
            ObservableBoolean visible = viewModel != null ? viewModel.visible : null;
            updateRegistration(0, visible);
            boolean isVisible = visible != null && visible.get();
            this.rootLayout.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
        }
        if ((dirtyFlags & 0x182L) != 0) {
            ObservableInt iconResourceId = viewModel != null ? viewModel.iconResourceId : null;
            updateRegistration(1, iconResourceId);
            this.iconView.setBackgroundResource(iconResourceId != null ? iconResourceId.get() : 0);
        }
        if ((dirtyFlags & 0x184L) != 0) {
            ObservableField<String> name = viewModel != null ? viewModel.name : null;
            updateRegistration(2, name);
            TextViewBindingAdapter.setText(this.nameText, name != null ? name.get() : null);
        }
        if ((dirtyFlags & 0x188L) != 0) {
            ObservableField<String> distance = viewModel != null ? viewModel.warningDistanceString : null;
            updateRegistration(3, distance);
            TextViewBindingAdapter.setText(this.distanceText, distance != null ? distance.get() : null);
        }
        if ((dirtyFlags & 0x190L) != 0) {
            ObservableInt speed = viewModel != null ? viewModel.speed : null;
            updateRegistration(4, speed);
            TextViewBindingAdapter.setText(this.speedText, (speed != null ? speed.get() : 0) + " km/h");
        }
        if ((dirtyFlags & 0x1a0L) != 0) {
            ObservableField<String> label = viewModel != null ? viewModel.label : null;
            updateRegistration(5, label);
            TextViewBindingAdapter.setText(this.labelText, label != null ? label.get() : null);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {
            ObservableBoolean unitVisible = viewModel != null ? viewModel.unitVisible : null;
            updateRegistration(6, unitVisible);
            this.speedText.setVisibility(unitVisible != null && unitVisible.get() ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
