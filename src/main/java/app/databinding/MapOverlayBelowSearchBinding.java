/*
 * Binds a map overlay layout to a MapOverlayViewModel. Four ObservableBoolean fields of the model
 * set the visibility of two frames and the backgrounds of endIcon and cbMenuButton, and three
 * click listeners pass taps back to the model. Updates travel through the dirtyFlags bit set:
 * setOverlayCallback, invalidateAll and the onChangeObservable handlers (reached from
 * onFieldChange) only set bits and ask for a rebind. executeBindings later takes and clears those
 * bits and touches only the views whose masks they hit. The constructor calls invalidateAll after
 * creating the listeners, because the full pass it schedules is what attaches them to the views.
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
 * Implements ClickCallback so that each ClickListener built in the constructor reports taps to
 * onItemClick with its own number.
 */
public class MapOverlayBelowSearchBinding extends OverlayFrameBinding implements ClickListener.ClickCallback {
    /**
     * Maps view resource ids to slots of the array returned by mapBindings; slots 6 to 15 come
     * from this table, while slots 0 to 5 are views found by their binding tags.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.below_search_map_overlay_guideline, 6);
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

    public MapOverlayBelowSearchBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated tree once and fills 16 slots; the private constructor
        // then casts each slot to its view type and hands it to the superclass or a field here.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, null, sViewsWithIds));
    }

    // The layout's views are mapped once and shared by the superclass and this class
    private MapOverlayBelowSearchBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observables this binding can watch, matching registration ids 0
        // to 3 in executeBindings; the views follow the superclass parameter order, and the null
        // fills a view slot this layout leaves empty.
        super(bindingComponent, root, 4, (Guideline) bindings[6]
                , (FrameLayout) bindings[14]
                , (NaviTextView) bindings[9]
                , (FrameLayout) bindings[8], null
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
        // Slots 0 to 5 were located through binding tags, so once each view is held in a field its
        // tag is cleared.
        this.topFrame.setTag(null);
        this.startIcon.setTag(null);
        this.endIcon.setTag(null);
        this.bottomFrame.setTag(null);
        this.constraintRoot = (ConstraintLayout) bindings[0];
        this.constraintRoot.setTag(null);
        this.cbMenuButton = (ImageView) bindings[3];
        this.cbMenuButton.setTag(null);
        // Storing the binding on the root under R.id.dataBinding lets it be looked up again from
        // that view.
        root.setTag(R.id.dataBinding, this);
        // The number given to each listener is the sourceId onItemClick branches on: 1 shows the
        // current location, 2 toggles traffic, 3 sends the report-options event.
        trafficClickListener = new ClickListener(this, 2);
        cbMenuClickListener = new ClickListener(this, 3);
        menuClickListener = new ClickListener(this, 1);
        // Sets the full-rebind bit 0x40 and requests a pass, which attaches these listeners and
        // reads every observable of the model.
        invalidateAll();
    }

    /**
     * Stores the model before marking bit 0x20, so the next pass reads the new one; 0x20 is in all
     * four observable masks, so every field is re-read and its registration moved to the new
     * model. notifyPropertyChanged(4) reports the change of variable 4, the one setVariable
     * accepts.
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
     * Reached through onFieldChange for registration id 2 (mapOptionsAvailable): only change id 0
     * sets bit 0x4, which only the 0x64 branch tests; returning true makes the library schedule a
     * rebind, and any other id returns false.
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
     * Registration id 3 (cbReportingAvailable): bit 0x8 reruns only the 0x68 branch that picks the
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
     * Each branch mask joins one observable bit with 0x20 (new model) and 0x40 (full rebind): 0x61
     * topFrame, 0x62 bottomFrame, 0x64 cbMenuButton background, 0x68 endIcon background, and 0x40
     * alone the listeners. For example, after mapOptionsAvailable flips only 0x4 is pending: 0x6f
     * matches, only the 0x64 branch reads a value, and only cbMenuButton gets a new background.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        int observableFieldObservable2TopFrameVisibility = 0;
        boolean observableFieldObservable2 = false;
        boolean observableFieldObservable2JavaLangObjectNull = false;
        Drawable observableFieldObservable3CbMenuButtonAndroidDrawableMapShowCbMenuButtonEnabledSelectorCbMenuButtonAndroidDrawableMapShowCbMenuButtonDisabledSelectorJavaLangObjectNull = null;
        boolean observableFieldObservable3 = false;
        boolean observableFieldObservable3JavaLangObjectNull = false;
        int observableFieldObservable1BottomFrameVisibility = 0;
        Drawable observableFieldObservable3EndIconAndroidDrawableMapTrafficToggleButtonOnSelectorEndIconAndroidDrawableMapTrafficToggleButtonOffSelectorJavaLangObjectNull = null;

        // Flags are copied and zeroed under the lock, so a change arriving during this pass sets
        // fresh bits and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // overlayCallback
        MapOverlayViewModel overlayCallback = viewModel;

        // 0x6f is the union of the four branch masks, so a pass with none of their bits set skips
        // every model read.
        if ((dirtyFlags & 0x6fL) != 0) {
            if ((dirtyFlags & 0x61L) != 0) {
                ObservableBoolean trafficToggleButtonEnabled = null;
                if (overlayCallback != null) {
                    // read overlayCallback.trafficToggleButtonEnabled
                    trafficToggleButtonEnabled = overlayCallback.trafficToggleButtonEnabled;
                }
                // Moves the watch for id 0 onto the current model's field, or drops it when the
                // model or field is null; later changes come back as onFieldChange(0, ...).
                updateRegistration(0, trafficToggleButtonEnabled);
                // With no model or no field the value stays false, so the frame is hidden.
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

                // GONE rather than INVISIBLE, so a hidden frame also gives up its layout space.
                observableFieldObservable2TopFrameVisibility = observableFieldObservable2 ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x62L) != 0) {
                ObservableBoolean pointDetailsAvailable = null;
                if (overlayCallback != null) {
                    // read overlayCallback.pointDetailsAvailable
                    pointDetailsAvailable = overlayCallback.pointDetailsAvailable;
                }
                // Same pattern for id 1: pointDetailsAvailable decides whether bottomFrame is
                // VISIBLE or GONE, and a null model or field counts as false.
                updateRegistration(1, pointDetailsAvailable);
                if (pointDetailsAvailable != null) {
                    observableFieldObservable2JavaLangObjectNull = pointDetailsAvailable.get();
                }
                if((dirtyFlags & 0x62L) != 0) {
                    if(observableFieldObservable2JavaLangObjectNull) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }

                observableFieldObservable1BottomFrameVisibility = observableFieldObservable2JavaLangObjectNull ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x64L) != 0) {
                ObservableBoolean mapOptionsAvailable = null;
                if (overlayCallback != null) {
                    // read overlayCallback.mapOptionsAvailable
                    mapOptionsAvailable = overlayCallback.mapOptionsAvailable;
                }
                // Id 2: mapOptionsAvailable chooses between the enabled and disabled selector for
                // cbMenuButton; false, including a null model, gives the disabled one.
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

                // The drawable is loaded through cbMenuButton, so it is resolved with that view's
                // context.
                observableFieldObservable3CbMenuButtonAndroidDrawableMapShowCbMenuButtonEnabledSelectorCbMenuButtonAndroidDrawableMapShowCbMenuButtonDisabledSelectorJavaLangObjectNull = observableFieldObservable3 ? ViewDataBinding.getDrawableFromResource(cbMenuButton, R.drawable.map_show_cb_menu_button_enabled_selector) : ViewDataBinding.getDrawableFromResource(cbMenuButton, R.drawable.map_show_cb_menu_button_disabled_selector);
            }
            if ((dirtyFlags & 0x68L) != 0) {
                ObservableBoolean cbReportingAvailable = null;
                if (overlayCallback != null) {
                    // read overlayCallback.cbReportingAvailable
                    cbReportingAvailable = overlayCallback.cbReportingAvailable;
                }
                // Id 3: cbReportingAvailable chooses the on or off toggle selector used as the
                // endIcon background; a null model gives the off selector.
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
        // Views are written only after every value is computed, each under the same mask as its
        // computation, so a view whose bits are clear keeps its current state.
        if ((dirtyFlags & 0x61L) != 0) {
            topFrame.setVisibility(observableFieldObservable2TopFrameVisibility);
        }
        // Listeners are attached only in a full-rebind pass; because they are final objects, one
        // attachment after the constructor's invalidateAll is enough.
        if ((dirtyFlags & 0x40L) != 0) {
            this.startIcon.setOnClickListener(this.menuClickListener);
            this.endIcon.setOnClickListener(this.trafficClickListener);
            this.cbMenuButton.setOnClickListener(this.cbMenuClickListener);
        }
        // Runs only in passes that computed the endIcon drawable, so the value set here is never a
        // default left over from an unrun branch.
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
     * Any set bit counts, including the all-ones start value before the constructor's
     * invalidateAll replaces it with 0x40.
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
     * Assigns 0x40 instead of OR-ing it in: that bit is inside every mask in executeBindings, so
     * it already forces every branch and dropping other pending bits loses nothing.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x40L;
        }
        requestRebind();
    }


    /**
     * Routes a change from registration ids 0 to 3 to its handler; any other id returns false.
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

        // Taps do nothing while no model is set.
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
                // Needs the model's userActionListener to be a MapActivityController whose
                // speedOverlayHost also implements EventChannel; otherwise a cast throws
                // ClassCastException, and a null userActionListener fails on the field read.
                MapActivityController mapActivityController = (MapActivityController) overlayCallback.userActionListener;
                SpeedOverlayHost speedOverlayHost = mapActivityController.speedOverlayHost;
                ((EventChannel) speedOverlayHost).send(MapEventType.REPORT_OPTIONS_SELECTED);
            }
        }
    }

    // Dirty bits: 0x1-0x8 observed booleans, 0x20 overlay view model, 0x40 click listeners
    public long dirtyFlags = -1L;
	/**
	 * Built once in the constructor and kept final, so each view keeps the same listener object
	 * after the 0x40 pass.
	 */
	public final View.OnClickListener cbMenuClickListener;
	public final View.OnClickListener menuClickListener;
	public final View.OnClickListener trafficClickListener;

    /**
     * Only variable id 4, the overlay model, is taken; a value of another type fails the cast, and
     * other ids return false so the caller knows nothing was set.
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
