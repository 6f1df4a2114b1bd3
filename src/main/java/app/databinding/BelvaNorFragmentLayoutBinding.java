package app.databinding;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.belvanor.BelvaNorViewModel;
import app.ui.listener.ClickListener;
import com.welrira.WelriRa.R;
import com.welrira.view.LinearProgressView;
import com.welrira.view.NaviTextView;

/**
 * Binding of the portrait warning bar: the root follows the model's visible flag, the icon view
 * shows the model's icon resource and the texts show the warning's distance, the label, the name
 * and the average speed (shown while the section check is), as in the landscape SpeedLimitBinding;
 * while the bar asks whether a warning is still there its container shows the deny and confirm
 * icons, which answer it as the landscape bar's icons do, and the progress view follows the section.
 * The speed limit and type icons are found by id and drawn by the fragment's binders.
 */
public class BelvaNorFragmentLayoutBinding extends ImageViewBinding implements ClickListener.ClickCallback {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.speed_limit_icon, 10);
        sViewsWithIds.put(R.id.type_icon, 11);
    }

    public final RelativeLayout rootLayout;
    public final NaviTextView distanceText;
    public final NaviTextView labelText;
    public final NaviTextView nameText;
    public final NaviTextView speedText;
    public final LinearLayout confirmationContainer;
    public final ImageView denyIcon;
    public final ImageView confirmIcon;
    public final LinearProgressView progressView;
    public final View.OnClickListener denyCallback = new ClickListener(this, 2);
    public final View.OnClickListener confirmCallback = new ClickListener(this, 3);
    /**
     * 0x1 visible, 0x2 iconResourceId, 0x4 name, 0x8 warningDistanceString, 0x10 speed, 0x20 label,
     * 0x40 unitVisible, 0x80 containerVisible, 0x100 progress, 0x200 view model, 0x400 all bindings.
     */
    public long mDirtyFlags = -1L;

    public BelvaNorFragmentLayoutBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }

    private BelvaNorFragmentLayoutBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 9, (ImageView) bindings[10], (ImageView) bindings[1]);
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
        this.confirmationContainer = (LinearLayout) bindings[6];
        this.confirmationContainer.setTag(null);
        this.denyIcon = (ImageView) bindings[7];
        this.denyIcon.setTag(null);
        this.confirmIcon = (ImageView) bindings[8];
        this.confirmIcon.setTag(null);
        this.progressView = (LinearProgressView) bindings[9];
        this.progressView.setTag(null);
        this.iconView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void setViewModel(BelvaNorViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x200L;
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
            mDirtyFlags = 0x400L;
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
     * Each registered field (0 to 8, as in executeBindings) sets its own bit.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (fieldId != 0 || localFieldId < 0 || localFieldId > 8) {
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
        if ((dirtyFlags & 0x601L) != 0) {
            ObservableBoolean visible = viewModel != null ? viewModel.visible : null;
            updateRegistration(0, visible);
            boolean isVisible = visible != null && visible.get();
            this.rootLayout.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
        }
        if ((dirtyFlags & 0x602L) != 0) {
            ObservableInt iconResourceId = viewModel != null ? viewModel.iconResourceId : null;
            updateRegistration(1, iconResourceId);
            this.iconView.setBackgroundResource(iconResourceId != null ? iconResourceId.get() : 0);
        }
        if ((dirtyFlags & 0x604L) != 0) {
            ObservableField<String> name = viewModel != null ? viewModel.name : null;
            updateRegistration(2, name);
            TextViewBindingAdapter.setText(this.nameText, name != null ? name.get() : null);
        }
        if ((dirtyFlags & 0x608L) != 0) {
            ObservableField<String> distance = viewModel != null ? viewModel.warningDistanceString : null;
            updateRegistration(3, distance);
            TextViewBindingAdapter.setText(this.distanceText, distance != null ? distance.get() : null);
        }
        if ((dirtyFlags & 0x610L) != 0) {
            ObservableInt speed = viewModel != null ? viewModel.speed : null;
            updateRegistration(4, speed);
            TextViewBindingAdapter.setText(this.speedText, (speed != null ? speed.get() : 0) + " km/h");
        }
        if ((dirtyFlags & 0x620L) != 0) {
            ObservableField<String> label = viewModel != null ? viewModel.label : null;
            updateRegistration(5, label);
            TextViewBindingAdapter.setText(this.labelText, label != null ? label.get() : null);
        }
        if ((dirtyFlags & 0x640L) != 0) {
            ObservableBoolean unitVisible = viewModel != null ? viewModel.unitVisible : null;
            updateRegistration(6, unitVisible);
            this.speedText.setVisibility(unitVisible != null && unitVisible.get() ? View.VISIBLE : View.INVISIBLE);
        }
        if ((dirtyFlags & 0x680L) != 0) {
            ObservableBoolean containerVisible = viewModel != null ? viewModel.containerVisible : null;
            updateRegistration(7, containerVisible);
            this.confirmationContainer.setVisibility(containerVisible != null && containerVisible.get() ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0x700L) != 0) {
            ObservableInt progress = viewModel != null ? viewModel.progress : null;
            updateRegistration(8, progress);
            this.progressView.setProgress(progress != null ? progress.get() : 0);
        }
        if ((dirtyFlags & 0x400L) != 0) {
            this.denyIcon.setOnClickListener(this.denyCallback);
            this.confirmIcon.setOnClickListener(this.confirmCallback);
        }
    }

    /**
     * As in SpeedLimitBinding: 2 denies the report asked about, 3 confirms it.
     */
    @Override
    public final void onItemClick(int position, View view) {
        BelvaNorViewModel viewModel = this.mViewModel;
        if (viewModel == null) {
            return;
        }
        if (position == 2) {
            viewModel.denyReport();
        } else if (position == 3) {
            viewModel.confirmReport();
        }
    }
}
