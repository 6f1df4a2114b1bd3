/*
 * Abstract binding shape for a menu option: a MapCbMenuViewModel item and an iconView, with
 * subclasses supplying setItem.
 */
package app.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;

import app.map.mvvm.MapCbMenuViewModel;
import com.welrira.ui.activity.cb_menu.CBMenuOptionButton;

public abstract class CBMenuBinding extends ViewDataBinding {
    public MapCbMenuViewModel item;
    public final ImageView iconView;

    public CBMenuBinding(Object bindingComponent, View rootView, int localFieldCount, CBMenuOptionButton icon, CBMenuOptionButton caption, CBMenuOptionButton confirmButton, CBMenuOptionButton confirmButton1, CBMenuOptionButton container, CBMenuOptionButton optionButton, ImageView arrowView) {
        super((android.databinding.DataBindingComponent) bindingComponent, rootView, localFieldCount);
        // iconView is taken from the arrowView argument; the button arguments are not stored in
        // this class.
        this.iconView = arrowView;
    }

    public abstract void setItem(MapCbMenuViewModel item);
}
