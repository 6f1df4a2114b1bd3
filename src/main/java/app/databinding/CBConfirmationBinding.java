/*
 * Binds a confirmation menu layout to a MapCbMenuViewModel. The caption shows the model's
 * cbReportingTimeLeft text, and four views send clicks back through onItemClick, keyed by source
 * id. State changes are stored as bits in dirtyFlags under a lock: 0x1 means the observed field
 * changed, 0x2 means the view model was replaced, and 0x4 means full invalidation. requestRebind
 * later leads to executeBindings, which takes a snapshot of those bits and clears them.
 * setVariable with id 4 is the generic way into setViewModel.
 */
package app.databinding;

import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import com.welrira.WelriRa.R;
import com.welrira.ui.activity.cb_menu.CBConfirmationButton;
import com.welrira.ui.activity.cb_menu.CBMenuOptionButton;
import com.welrira.view.NaviTextView;
import app.map.mvvm.MapActivityController;
import app.map.mvvm.MapCbMenuViewModel;
import app.ui.listener.ClickListener;

public class CBConfirmationBinding extends CbMenuOptionBinding implements ClickListener.ClickCallback {

    // Views
    public final CBConfirmationButton confirmButton2;
    public final NaviTextView caption;
    public final ConstraintLayout container;

    // Values
    public long dirtyFlags = -1;

    public final View.OnClickListener confirmClickListener;
    public final View.OnClickListener iconClickListener;
    public final View.OnClickListener checkBoxClickListener;
    public final View.OnClickListener containerClickListener;
    /**
     * Maps layout ids that have no binding expression to their slots in the seven-element array
     * from mapBindings: cbMenuCaption goes to slot 5 and cb_icon to slot 6.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cbMenuCaption, 5);
        sViewsWithIds.put(R.id.cb_icon, 6);
    }

    public CBConfirmationBinding(android.databinding.DataBindingComponent bindingComponent, View rootView) {
        // mapBindings walks rootView and fills a seven-slot array, which the private constructor
        // unpacks by index.
        this(bindingComponent, rootView, ViewDataBinding.mapBindings(bindingComponent, rootView, 7, null, sViewsWithIds));
    }

    private CBConfirmationBinding(android.databinding.DataBindingComponent bindingComponent, View rootView, Object[] bindings) {
        // Slots 6, 5, 1 and 3 go to the superclass constructor; slots 0, 2 and 4 become this
        // class's container, caption and confirmButton2 fields.
        super(bindingComponent, rootView, 1, (CBMenuOptionButton) bindings[6], (NaviTextView) bindings[5],
                (ImageView) bindings[1], (CBConfirmationButton) bindings[3]);
        this.iconView.setTag(null);
        this.container = (ConstraintLayout) bindings[0];
        this.container.setTag(null);
        this.caption = (NaviTextView) bindings[2];
        this.caption.setTag(null);
        this.confirmButton2 = (CBConfirmationButton) bindings[4];
        this.confirmButton2.setTag(null);
        this.confirmButton.setTag(null);
        // After the bound views' tags are cleared, the root's tag points at this binding, so the
        // binding can be looked up from the view.
        rootView.setTag(com.android.databinding.library.R.id.dataBinding, this);
        // Each listener carries the source id that onItemClick switches on: 1 is the container, 2
        // the icon, 3 confirmButton and 4 confirmButton2. They are attached to views only when
        // executeBindings sees bit 0x4.
        this.confirmClickListener = new ClickListener(this, 4);
        this.iconClickListener = new ClickListener(this, 2);
        this.checkBoxClickListener = new ClickListener(this, 3);
        this.containerClickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void setViewModel(MapCbMenuViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        // Property id 4 is the same id that setVariable accepts for the view model.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    /**
     * Local field 0 is the cbReportingTimeLeft field registered in executeBindings. Only fieldId 0
     * marks bit 0x1 and returns true to request a rebind; any other id returns false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            android.databinding.ObservableField cbReportingTimeLeft = (android.databinding.ObservableField) object;
            return onFieldChangeFlag(fieldId);
        }
        return false;
    }
    public final boolean onFieldChangeFlag(int fieldId) {
        switch (fieldId) {
        case 0:
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared inside the lock, so a change that arrives during this
        // pass sets fresh bits and triggers a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Bindables
        android.databinding.ObservableField viewModelCbReportingTimeLeft = null;
        java.lang.String viewModelCbReportingTimeLeftJ = null;
        MapCbMenuViewModel viewModel = this.mViewModel;

        // Any of the three bits forces the text to be read again. For example, after setViewModel
        // alone the flags are 0x2, so the caption refreshes but the listeners are not reattached.
        // With no view model the field stays null and the caption is set to null.
        if ((dirtyFlags & 0x7L) != 0) {
            if (viewModel != null) {
                viewModelCbReportingTimeLeft = viewModel.cbReportingTimeLeft;
            }
            // Slot 0 is pointed at the current model's field, so replacing the model moves change
            // tracking to the new field.
            updateRegistration(0, viewModelCbReportingTimeLeft);

            if (viewModelCbReportingTimeLeft != null) {
                viewModelCbReportingTimeLeftJ = (java.lang.String) viewModelCbReportingTimeLeft.get();
            }
        }
        // Binding Views
        if ((dirtyFlags & 0x4L) != 0) {
            this.iconView.setOnClickListener(this.iconClickListener);
            this.container.setOnClickListener(this.containerClickListener);
            this.confirmButton2.setOnClickListener(this.confirmClickListener);
            this.confirmButton.setOnClickListener(this.checkBoxClickListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.caption, viewModelCbReportingTimeLeftJ);
        }
    }

    /**
     * Returns true while any dirty bit is still waiting for executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Overwrites the flags with 0x4 instead of OR-ing it in. Since 0x4 alone still passes the 0x7
     * checks, the next pass redoes both the listeners and the text.
     */
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * Every branch first checks for a view model, so clicks before setViewModel do nothing. The
     * container (1) cancels the controller's timer before closing the menu, the icon (2) and
     * confirmButton2 (4) both call onCBMenuClose, and confirmButton (3) expands the controller.
     * Branches 1 and 3 cast userActionListener to MapActivityController, so any other listener
     * type throws ClassCastException.
     */
    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {

        switch(sourceId) {
            case 1: {
                        MapCbMenuViewModel viewModel = this.mViewModel; boolean viewModelNotNull = viewModel != null;
                        if (viewModelNotNull) {
                            MapActivityController controller = (MapActivityController) viewModel.userActionListener;
                            controller.timer.cancel();
                            MapActivityController.closeMenu(controller, false, 1);
                        }
                    break;
                }
            case 2: {
                        MapCbMenuViewModel viewModel = this.mViewModel; boolean viewModelNotNull = viewModel != null;
                        if (viewModelNotNull) {
                            viewModel.onCBMenuClose();
                        }
                    break;
                }
            case 3: {
                        MapCbMenuViewModel viewModel = this.mViewModel; boolean viewModelNotNull = viewModel != null;
                        if (viewModelNotNull) {
                            ((MapActivityController)viewModel.userActionListener).setExpanded(true);
                        }
                    break;
                }
            case 4: {
                        MapCbMenuViewModel viewModel = this.mViewModel; boolean viewModelNotNull = viewModel != null;
                        if (viewModelNotNull) {
                            viewModel.onCBMenuClose();
                        }
                    break;
                }
            }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == 4) {
            setViewModel((MapCbMenuViewModel) variable);
            return true;
        }
        return false;
    }
}
