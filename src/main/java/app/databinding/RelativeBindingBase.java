package app.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.RelativeLayout;

import app.map.mvvm.MapMessagePresenter;

/**
 * Base for the map message binding: keeps the root RelativeLayout and the presenter set through
 * setViewModel.
 */
public abstract class RelativeBindingBase extends ViewDataBinding {
    public final RelativeLayout rootContainer;
    public MapMessagePresenter mViewModel;

    public RelativeBindingBase(Object bindingComponent, View root, int localFieldCount, RelativeLayout rootContainer) {
        super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
        this.rootContainer = rootContainer;
    }

    public abstract void setViewModel(MapMessagePresenter viewModel);
}
