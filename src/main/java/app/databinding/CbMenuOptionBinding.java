/*
 * Declares the binding for a map menu option layout. The constructor passes the component, root
 * and local field count to ViewDataBinding and keeps the icon view and the confirmation button.
 * setViewModel, left to the subclass, installs a MapCbMenuViewModel.
 */
package app.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;

import app.map.mvvm.MapCbMenuViewModel;
import com.welrira.ui.activity.cb_menu.CBConfirmationButton;
import com.welrira.ui.activity.cb_menu.CBMenuOptionButton;
import com.welrira.view.NaviTextView;

public abstract class CbMenuOptionBinding extends ViewDataBinding {
  public CbMenuOptionBinding(Object _bindingComponent, View _root, int _localFieldCount
      , CBMenuOptionButton rootLayout
      , NaviTextView captionText, ImageView iconView
      , CBConfirmationButton menuConfirmButton) {
    // The component arrives as Object. A null passes this cast, and any object that is not a
    // DataBindingComponent throws ClassCastException.
    super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.confirmButton = menuConfirmButton;
  }
  public final ImageView iconView;
  public final CBConfirmationButton confirmButton;
  public MapCbMenuViewModel mViewModel;

  public abstract void setViewModel(MapCbMenuViewModel viewModel);
}
