/*
 * Binds a map overlay layout to a MapOverlayViewModel. Four ObservableBoolean fields drive
 * topFrame and bottomFrame visibility and the endIcon and cbMenuButton backgrounds, and three
 * click listeners send taps back to the model. Setters and observable callbacks only OR bits into
 * dirtyFlags and request a rebind. executeBindings later snapshots and clears those bits and
 * updates only the views whose masks match. The constructor creates the listeners before calling
 * invalidateAll, since the full pass that call schedules is where they are attached.
 */
package app.databinding;

import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.welrira.WelriRa.R;
import com.welrira.view.NaviTextView;

import app.map.mvvm.EventChannel;
import app.map.mvvm.MapActivityController;
import app.map.mvvm.MapEventType;
import app.map.mvvm.MapOverlayViewModel;
import app.map.speed.contract.SpeedOverlayHost;
import app.ui.listener.ClickListener;

/**
 * Acts as the ClickCallback of its own three ClickListeners, so every tap ends in onItemClick with
 * the listener's number.
 */
public class MapOverlayFirstQuarterBinding extends OverlayFrameBinding implements ClickListener.ClickCallback {
    /**
     * Resource id to slot table for mapBindings; slots 6 to 15 are filled from here, and slots 0
     * to 5 hold views found by their binding tags.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.firstQuarter_map_overlay_guideline, 6);
        sViewsWithIds.put(R.id.half_way_map_overlay_guideline, 7);
        sViewsWithIds.put(R.id.current_speed_container, 8);
        sViewsWithIds.put(R.id.current_speed, 9);
        sViewsWithIds.put(R.id.speed_limit_icon, 10);
        sViewsWithIds.put(R.id.search_result_panel_container, 11);
        sViewsWithIds.put(R.id.warning_bar_container, 12);
        sViewsWithIds.put(R.id.map_activity_search_container, 13);
        sViewsWithIds.put(R.id.cb_menu, 14);
        sViewsWithIds.put(R.id.map_message_container, 15);
    }

    public final ImageView cbMenuButton;
    public final ConstraintLayout constraintRoot;

    public MapOverlayFirstQuarterBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // One walk of the view tree fills 16 slots, which the private constructor casts and
        // distributes.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, null, sViewsWithIds));
    }

    // The layout's views are mapped once and shared by the superclass and this class
    private MapOverlayFirstQuarterBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the count of watchable observables, registration ids 0 to 3; the leading null
        // fills a view slot the superclass accepts but this layout does not supply, and the
        // Guideline from slot 6 goes to a later position.
        super(bindingComponent, root, 4, null, (FrameLayout) bindings[14]
                , (NaviTextView) bindings[9]
                , (FrameLayout) bindings[8]
                , (Guideline) bindings[6]
                , (Guideline) bindings[7]
                , (FrameLayout) bindings[13]
                , (FrameLayout) bindings[15]
                , (FrameLayout) bindings[4]
                , (ImageView) bindings[1]
                , (ImageView) bindings[2]
                , (FrameLayout) bindings[5]
                , (FrameLayout) bindings[11]
                , (ImageView) bindings[10]
                , (FrameLayout) bindings[12]
        );
        // The views in slots 0 to 5 were found by binding tags, so the tags are cleared once the
        // views are held in fields.
        this.bottomFrame.setTag(null);
        this.topFrame.setTag(null);
        this.constraintRoot = (ConstraintLayout) bindings[0];
        this.constraintRoot.setTag(null);
        this.cbMenuButton = (ImageView) bindings[3];
        this.cbMenuButton.setTag(null);
        this.startIcon.setTag(null);
        this.endIcon.setTag(null);
        // Lets the binding be looked up again from its root view.
        root.setTag(R.id.dataBinding, this);
        // These numbers are the sourceId values onItemClick tests: 1 shows the current location, 2
        // toggles traffic, 3 sends the report-options event.
        firstQuarterClickListener = new ClickListener(this, 1);
        menuClickListener = new ClickListener(this, 2);
        cbMenuClickListener = new ClickListener(this, 3);
        // Schedules the first full pass with bit 0x40, attaching the listeners and reading all
        // four observables.
        invalidateAll();
    }

    /**
     * The model is stored before bit 0x20 is set, so the next pass binds the new one; every
     * observable mask contains 0x20, so all four fields are read again and their registrations
     * move to it. notifyPropertyChanged(4) announces variable 4, the id setVariable accepts.
     */
    @Override
    public void setOverlayCallback(MapOverlayViewModel userInput) {
        this.viewModel = userInput;
        synchronized (this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    /**
     * Registration id 2 (mapOptionsAvailable): change id 0 sets bit 0x4, tested only by the 0x64
     * branch, and returns true so a rebind is scheduled; other ids return false.
     */
    public final boolean onChangeObservable2(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Registration id 3 (cbReportingAvailable): bit 0x8 reruns only the 0x68 branch for the
     * endIcon background.
     */
    public final boolean onChangeObservable3(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Registration id 0 (trafficToggleButtonEnabled): bit 0x1 reruns only the 0x61 branch for
     * topFrame visibility.
     */
    public final boolean onChangeObservable0(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Registration id 1 (pointDetailsAvailable): bit 0x2 reruns only the 0x62 branch for
     * bottomFrame visibility.
     */
    public final boolean onChangeObservable1(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Masks pair one observable bit with 0x20 and 0x40: 0x61 topFrame, 0x62 bottomFrame, 0x64
     * cbMenuButton, 0x68 endIcon, and 0x40 alone the listeners. For example, a change of
     * pointDetailsAvailable leaves only 0x2 pending; the 0x62 branch reads the flag and only
     * bottomFrame visibility is set.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        int observableFieldObservable2TopFrameVisibility = 0;
        boolean observableFieldObservable2 = false;
        Drawable observableFieldObservable3CbMenuButtonAndroidDrawableMapShowCbMenuButtonEnabledSelectorCbMenuButtonAndroidDrawableMapShowCbMenuButtonDisabledSelectorJavaLangObjectNull = null;
        boolean observableFieldObservable3 = false;
        boolean observableFieldObservable3JavaLangObjectNull = false;
        int observableFieldObservable1BottomFrameVisibility = 0;
        boolean observableFieldObservable1JavaLangObjectNull = false;
        Drawable observableFieldObservable3EndIconAndroidDrawableMapTrafficToggleButtonOnSelectorEndIconAndroidDrawableMapTrafficToggleButtonOffSelectorJavaLangObjectNull = null;

        // Taking and zeroing the bits under the lock means changes made during this pass mark new
        // bits for a later pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // overlayCallback
        MapOverlayViewModel overlayCallback = viewModel;

        // Union of the four branch masks; with none of those bits set, no model field is read.
        if ((dirtyFlags & 0x6fL) != 0) {
            if ((dirtyFlags & 0x61L) != 0) {
                ObservableBoolean trafficToggleButtonEnabled = null;
                if (overlayCallback != null) {
                    // read overlayCallback.trafficToggleButtonEnabled
                    trafficToggleButtonEnabled = overlayCallback.trafficToggleButtonEnabled;
                }
                // Watches the current model's field under id 0, or stops watching when the model
                // or field is null.
                updateRegistration(0, trafficToggleButtonEnabled);
                // A missing model or field leaves the value false, which hides the frame.
                if (trafficToggleButtonEnabled != null) {
                    observableFieldObservable2 = trafficToggleButtonEnabled.get();
                }
                if((dirtyFlags & 0x61L) != 0) {
                    if(observableFieldObservable2) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }

                // GONE also removes the frame from layout, unlike INVISIBLE.
                observableFieldObservable2TopFrameVisibility = observableFieldObservable2 ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x62L) != 0) {
                ObservableBoolean pointDetailsAvailable = null;
                if (overlayCallback != null) {
                    // read overlayCallback.pointDetailsAvailable
                    pointDetailsAvailable = overlayCallback.pointDetailsAvailable;
                }
                // Id 1, same pattern: pointDetailsAvailable makes bottomFrame VISIBLE or GONE, and
                // null counts as false.
                updateRegistration(1, pointDetailsAvailable);
                if (pointDetailsAvailable != null) {
                    observableFieldObservable1JavaLangObjectNull = pointDetailsAvailable.get();
                }
                if((dirtyFlags & 0x62L) != 0) {
                    if(observableFieldObservable1JavaLangObjectNull) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }

                observableFieldObservable1BottomFrameVisibility = observableFieldObservable1JavaLangObjectNull ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x64L) != 0) {
                ObservableBoolean mapOptionsAvailable = null;
                if (overlayCallback != null) {
                    // read overlayCallback.mapOptionsAvailable
                    mapOptionsAvailable = overlayCallback.mapOptionsAvailable;
                }
                // Id 2: mapOptionsAvailable picks the enabled or disabled selector for
                // cbMenuButton, and the disabled one when no model is set.
                updateRegistration(2, mapOptionsAvailable);
                if (mapOptionsAvailable != null) {
                    observableFieldObservable3 = mapOptionsAvailable.get();
                }
                if((dirtyFlags & 0x64L) != 0) {
                    if(observableFieldObservable3) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }

                // Loading through cbMenuButton resolves the drawable with that view's context.
                observableFieldObservable3CbMenuButtonAndroidDrawableMapShowCbMenuButtonEnabledSelectorCbMenuButtonAndroidDrawableMapShowCbMenuButtonDisabledSelectorJavaLangObjectNull = observableFieldObservable3 ? ViewDataBinding.getDrawableFromResource(cbMenuButton, R.drawable.map_show_cb_menu_button_enabled_selector) : ViewDataBinding.getDrawableFromResource(cbMenuButton, R.drawable.map_show_cb_menu_button_disabled_selector);
            }
            if ((dirtyFlags & 0x68L) != 0) {
                ObservableBoolean cbReportingAvailable = null;
                if (overlayCallback != null) {
                    // read overlayCallback.cbReportingAvailable
                    cbReportingAvailable = overlayCallback.cbReportingAvailable;
                }
                // Id 3: cbReportingAvailable picks the on or off toggle selector for the endIcon
                // background, and the off one when the value is false or missing.
                updateRegistration(3, cbReportingAvailable);
                if (cbReportingAvailable != null) {
                    observableFieldObservable3JavaLangObjectNull = cbReportingAvailable.get();
                }
                if((dirtyFlags & 0x68L) != 0) {
                    if(observableFieldObservable3JavaLangObjectNull) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }

                observableFieldObservable3EndIconAndroidDrawableMapTrafficToggleButtonOnSelectorEndIconAndroidDrawableMapTrafficToggleButtonOffSelectorJavaLangObjectNull = observableFieldObservable3JavaLangObjectNull ? ViewDataBinding.getDrawableFromResource(endIcon, R.drawable.map_traffic_toggle_button_on_selector) : ViewDataBinding.getDrawableFromResource(endIcon, R.drawable.map_traffic_toggle_button_off_selector);
            }
        }
        // Writes happen only after all values are computed, each under the mask that computed it,
        // so untouched views keep their state.
        if ((dirtyFlags & 0x61L) != 0) {
            topFrame.setVisibility(observableFieldObservable2TopFrameVisibility);
        }
        // In this layout the first listener goes on startIcon and the second on endIcon; attaching
        // once per full rebind is enough because the listeners are final.
        if ((dirtyFlags & 0x40L) != 0) {
            this.startIcon.setOnClickListener(this.firstQuarterClickListener);
            this.endIcon.setOnClickListener(this.menuClickListener);
            this.cbMenuButton.setOnClickListener(this.cbMenuClickListener);
        }
        // Only passes that computed the endIcon drawable reach this write.
        if ((dirtyFlags & 0x68L) != 0) {
            int buildSdkInt = Build.VERSION.SDK_INT;
            this.endIcon.setBackground(observableFieldObservable3EndIconAndroidDrawableMapTrafficToggleButtonOnSelectorEndIconAndroidDrawableMapTrafficToggleButtonOffSelectorJavaLangObjectNull);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            bottomFrame.setVisibility(observableFieldObservable1BottomFrameVisibility);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            int buildSdkInt = Build.VERSION.SDK_INT;
            this.cbMenuButton.setBackground(observableFieldObservable3CbMenuButtonAndroidDrawableMapShowCbMenuButtonEnabledSelectorCbMenuButtonAndroidDrawableMapShowCbMenuButtonDisabledSelectorJavaLangObjectNull);
        }
    }

    /**
     * Any pending bit counts, including the all-ones start value before the constructor's
     * invalidateAll.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Overwrites rather than ORs: 0x40 is in every mask, so it alone forces a complete pass.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x40L;
        }
        requestRebind();
    }


    /**
     * Sends changes from registration ids 0 to 3 to their handlers; other ids return false.
     */
    @Override
    public boolean onFieldChange(int fieldId, Object object, int fieldChangeId) {
        // the changed object is only type-checked, the handlers need the change id alone
        ObservableBoolean observable;
        switch(fieldId) {
            case 0 :
                observable = (ObservableBoolean) object;
                return onChangeObservable0(fieldChangeId);
            case 1 :
                observable = (ObservableBoolean) object;
                return onChangeObservable1(fieldChangeId);
            case 2 :
                observable = (ObservableBoolean) object;
                return onChangeObservable2(fieldChangeId);
            case 3 :
                observable = (ObservableBoolean) object;
                return onChangeObservable3(fieldChangeId);
        }
        return false;
    }

    // Listener Stub Implementations
    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        // overlayCallback
        MapOverlayViewModel overlayCallback = viewModel;

        // Without a model, taps do nothing.
        if (sourceId == 1) {
            if ((overlayCallback) != (null)) {
                overlayCallback.onShowCurrentLocationClicked();
            }
        }

        else if (sourceId == 2) {
            if (overlayCallback != null) {
                overlayCallback.onTrafficToggle();
            }
        }

        else if (sourceId == 3) {
            if (overlayCallback != null) {
                // Requires userActionListener to be a MapActivityController whose speedOverlayHost
                // also implements EventChannel; otherwise the casts throw, and a null
                // userActionListener fails when its field is read.
                MapActivityController mapActivityController = (MapActivityController) overlayCallback.userActionListener;
                SpeedOverlayHost speedOverlayHost = mapActivityController.speedOverlayHost;
                ((EventChannel) speedOverlayHost).send(MapEventType.REPORT_OPTIONS_SELECTED);
            }
        }
    }

    // Dirty bits: 0x1-0x8 observed booleans, 0x20 overlay view model, 0x40 click listeners
	public long dirtyFlags = 0xffffffffffffffffL;
	/**
	 * Final and built once, so the object attached in the 0x40 pass stays in place.
	 */
	public final View.OnClickListener firstQuarterClickListener;
	public final View.OnClickListener menuClickListener;
	public final View.OnClickListener cbMenuClickListener;

    /**
     * Accepts only variable id 4 as the overlay model; a wrong type fails the cast and other ids
     * return false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == 4) {
            setOverlayCallback((MapOverlayViewModel) variable);
            return true;
        }
        return false;
    }
}
