/*
 * Abstract data-binding base for a bubble menu layout. Its constructor takes the binding
 * component, root view, local field count and the layout's views, and passes the first three on to
 * ViewDataBinding.
 */
package app.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.welrira.ui.activity.bubbles.BubbleContextMenu;

public abstract class BubbleMenuBinding extends ViewDataBinding {
    public BubbleMenuBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout frameLayout, FrameLayout frameLayout2, BubbleContextMenu menu, ImageView imageView) {
        super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
    }
}
