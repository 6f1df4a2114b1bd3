/*
 * Keeps a map menu option in step with a MapCbMenuViewModel. A change to the model or to its
 * cbReportingTimeLeft field sets a bit in mDirtyFlags. executeBindings() takes and clears those
 * bits under the lock, re-reads the field and writes it into captionText. The click listeners are
 * attached only on a full pass and send every click to onItemClick(). That method reads mViewModel
 * when the click happens, so a model set later is still used.
 */
package app.databinding;

import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import app.map.mvvm.MapActivityController;
import app.map.mvvm.MapCbMenuViewModel;
import app.ui.listener.ClickListener;
import com.welrira.WelriRa.R;
import com.welrira.ui.activity.cb_menu.CBConfirmationButton;
import com.welrira.ui.activity.cb_menu.CBMenuOptionButton;
import com.welrira.view.NaviTextView;

public class CbMenuOptionBindingImpl extends CbMenuOptionBinding implements ClickListener.ClickCallback {

  /**
   * The constructor casts slot 5 to NaviTextView and slot 6 to CBMenuOptionButton. The views with
   * these two ids must have those types, or construction throws ClassCastException.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.cbMenuCaption, 5);
    sViewsWithIds.put(R.id.cb_icon, 6);
  }
  // views
  public final ConstraintLayout rootLayout;
  public final NaviTextView captionText;
  public final CBConfirmationButton menuConfirmButton;
  // listeners
  public final View.OnClickListener optionClickListener;
  public final View.OnClickListener confirmClickListener;
  public final View.OnClickListener cancelClickListener;
  public final View.OnClickListener retryClickListener;

  public CbMenuOptionBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
    // mapBindings() fills a 7-slot array, indices 0 to 6, from the layout under root. The private
    // constructor then picks views out of it by index.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
  }
  private CbMenuOptionBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One local field, index 0, which is cbReportingTimeLeft.
    super(bindingComponent, root, 1
        , (CBMenuOptionButton) bindings[6]
        , (NaviTextView) bindings[5]
        , (ImageView) bindings[1]
        , (CBConfirmationButton) bindings[3]
        );
    // Each tag is cleared after mapBindings() has read it, so the views carry no binding tags
    // afterwards.
    this.iconView.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.captionText = (NaviTextView) bindings[2];
    this.captionText.setTag(null);
    this.menuConfirmButton = (CBConfirmationButton) bindings[4];
    this.menuConfirmButton.setTag(null);
    this.confirmButton.setTag(null);
    // Attaching this object to the root view lets the library find this binding for that view
    // later.
    root.setTag(com.android.databinding.library.R.id.dataBinding, this);
    // listeners
    optionClickListener = new ClickListener(this, 1);
    // These ids are the case labels in onItemClick().
    retryClickListener = new ClickListener(this, 4);
    cancelClickListener = new ClickListener(this, 3);
    confirmClickListener = new ClickListener(this, 2);
    // Schedules the first full pass, with every binding dirty.
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized(this) {
      // The all-bindings bit replaces whatever was pending, including the all-ones initial value
      // of the field. It lies in both masks tested in executeBindings(), 0x7 and 0x4, so the
      // caption and the listeners are all redone.
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
      return false;
    }
  }

  @Override
  public void setViewModel(MapCbMenuViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // 0x2 lies only in the 0x7 mask. A new model therefore refreshes the caption and
      // re-registers its field, but the listeners stay as they are.
      mDirtyFlags |= 0x2L;
    }
    // 4 is the same variable id that setVariable() accepts.
    notifyPropertyChanged(4);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only local field 0, cbReportingTimeLeft, is ever registered. Any other index reports no
    // change.
    if (localFieldId != 0) {
      return false;
    }
    android.databinding.ObservableField viewModelCaption = (android.databinding.ObservableField) object;
    return onChangeViewModelCaption(fieldId);
  }
  public final boolean onChangeViewModelCaption(int fieldId) {
    // fieldId 0 is the whole-object change that ObservableField reports on set(). Any other id
    // marks nothing and returns false.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
          return true;
      }
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      // The bits are taken and cleared in one locked step. A change flagged while this pass runs
      // stays in mDirtyFlags for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    MapCbMenuViewModel viewModel = mViewModel;
    String viewModelCaption = null;

    // Example: a new caption value sets 0x1. That bit meets 0x7 here but not 0x4 below, so only
    // the text is rewritten and the listeners are left alone.
    if ((dirtyFlags & 0x7L) != 0) {
                android.databinding.ObservableField viewModelCaption1;
                if(viewModel != null) {
                    viewModelCaption1 = viewModel.cbReportingTimeLeft;
                } else {
                    viewModelCaption1 = null;
                }
                // Registering index 0 sends later changes of this field to onFieldChange(0, ...).
                // Passing null drops the earlier registration, so a cleared model stops its
                // updates.
                updateRegistration(0, viewModelCaption1);

                if (viewModelCaption1 != null) {
                    // The field is read through a raw type, so a value that is not a String throws
                    // ClassCastException here. A null model or field leaves the caption null.
                    viewModelCaption = (String) viewModelCaption1.get();
                }
    }
    // iconView gets id 2 and menuConfirmButton id 4, and both end in onCBMenuClose(). confirmButton gets
    // id 3, and rootLayout gets id 1.
    if ((dirtyFlags & 0x4L) != 0) {
        this.iconView.setOnClickListener(confirmClickListener);
        this.rootLayout.setOnClickListener(optionClickListener);
        this.menuConfirmButton.setOnClickListener(retryClickListener);
        this.confirmButton.setOnClickListener(cancelClickListener);
    }
    if ((dirtyFlags & 0x7L) != 0) {
        // This uses the same mask as the read above, so the text written is always the freshly
        // read value. It is null when the model or the field is null.
        android.databinding.adapters.TextViewBindingAdapter.setText(this.captionText, viewModelCaption);
    }
}
    @Override
    public final void onItemClick(int callbackId, View item) {
        // The model is read once per click. With no model set, every case does nothing.
        MapCbMenuViewModel viewModel1 = mViewModel;
        boolean viewModel1NotNull;
        switch(callbackId) {
            case 1 :
                viewModel1NotNull = (viewModel1) != (null);
                if (viewModel1NotNull) {
                    MapActivityController controller = (MapActivityController) viewModel1.userActionListener;
                    // The timer is cancelled first, so it stops even if close throws. The user
                    // action listener must be a MapActivityController or the cast throws.
                    controller.timer.cancel();
                    MapActivityController.closeMenu(controller, false, 1);
                }
                break;
            case 2 :
                viewModel1NotNull = (viewModel1) != (null);
                if (viewModel1NotNull) {
                    viewModel1.onCBMenuClose();
                }
                break;
            case 3 :
                viewModel1NotNull = (viewModel1) != (null);
                // The user action listener is cast to MapActivityController, so any other listener
                // type throws ClassCastException.
                if (viewModel1NotNull) {
                    ((MapActivityController) viewModel1.userActionListener).setExpanded(true);
                }
                break;
            case 4 :
                viewModel1NotNull = (viewModel1) != (null);
                if (viewModel1NotNull) {
                    viewModel1.onCBMenuClose();
                }
                break;
        }
    }
    /* dirty flags
        0x1: viewModel.cbReportingTimeLeft
        0x2: viewModel
        0x4: all bindings
    */
    public long mDirtyFlags = 0xffffffffffffffffL;

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Only variable id 4 is handled. Other ids return false, so the caller knows the variable was
    // not taken. A value that is not a MapCbMenuViewModel throws ClassCastException.
    if (variableId == 4) {
      setViewModel((MapCbMenuViewModel) variable);
      return true;
    }
    return false;
  }
}
