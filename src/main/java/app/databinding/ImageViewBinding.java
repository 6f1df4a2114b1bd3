package app.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;

import app.belvanor.BelvaNorViewModel;

/**
 * Abstract binding holding one ImageView and a BelvaNorViewModel. Subclasses decide how
 * setViewModel applies the model.
 */
public abstract class ImageViewBinding extends ViewDataBinding {
    public final ImageView iconView;
    public BelvaNorViewModel mViewModel;

    public ImageViewBinding(Object bindingComponent, View root, int localFieldCount, ImageView imageView1, ImageView imageView2) {
        super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
        this.iconView = imageView2;
    }

    public abstract void setViewModel(BelvaNorViewModel belvaNorViewModel);
}
