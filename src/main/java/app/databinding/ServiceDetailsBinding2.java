/*
 * Binds a service details layout to a ServiceDetailsViewModel. Ten observable fields drive text,
 * checked state, background, arrow drawable and visibilities, and six listeners send clicks and
 * checkbox changes back to the view model and its ServiceDetailsControllerImpl. setViewModel,
 * invalidateAll and onFieldChange only raise bits in mDirtyFlags under a lock and request a
 * rebind. executeBindings later snapshots those bits, re-registers and reads each affected
 * observable, then pushes the values to the views. Bits 0x1 to 0x200 stand for observable slots 0
 * to 9, 0x400 for a new view model and 0x800 for invalidateAll, which also attaches the listeners.
 */
package app.databinding;

import android.content.Context;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.welrira.WelriRa.R;
import com.welrira.view.NaviCheckBox;
import com.welrira.view.NaviTextView;
import com.welrira.view.ServiceDetailsRoundedButton;

import app.analytics2.AnalyticsListener;
import app.model2.LinkInfo;
import app.model2.ServiceInfo;
import app.resources.LayoutIds;
import app.resources.ViewIds;
import app.servicedetails.contract.ServiceDetailsView;
import app.servicedetails.impl.ServiceDetailsControllerImpl;
import app.servicedetails.impl.ServiceDetailsViewModel;
import app.ui.listener.CheckedChangeListener;
import app.ui.listener.ClickListener;
import app.util.FormatUtils;
import app.util.ViewUtils;

public class ServiceDetailsBinding2 extends ServiceDetailsBinding implements ClickListener.ClickCallback, CheckedChangeListener.Host {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // presentation_container is the only view located by id. It fills slot 12, which super
        // receives as its RelativeLayout; unlike the others, its tag is not cleared below.
        sViewsWithIds.put(R.id.presentation_container, 12);
    }

    // views
    @NonNull
    public final FrameLayout mboundView10;

    @NonNull
    public final LinearLayout mboundView7;

    @NonNull
    public final TextView mboundView8;

    @NonNull
    public final RelativeLayout mboundView0;

    // holders for activated listeners
    @NonNull
    public final ClickListener mCallback2;
    @NonNull
    public final ClickListener mCallback5;
    @NonNull
    public final CheckedChangeListener mCheckedCallback1;
    @NonNull
    public final ClickListener mCallback4;
    @NonNull
    public final ClickListener mCallback6;
    @NonNull
    public final ClickListener mCallback3;

    /**
     * The constructor's invalidateAll replaces this -1 with 0x800 before any pass runs.
     */
    public long mDirtyFlags = -1L;

    public ServiceDetailsBinding2(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 13 slots: 0 is the root, 1 to 11 are the bound views and 12 is the
        // id-mapped container.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }

    private ServiceDetailsBinding2(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 10 is the number of observed fields, matching localFieldId 0 to 9 handled in onFieldChange(int,
        // Object, int).
        super(
                bindingComponent,
                root,
                10,
                (ImageView) bindings[9],
                (RelativeLayout) bindings[12],
                (NaviCheckBox) bindings[3],
                (NaviTextView) bindings[5],
                (NaviTextView) bindings[2],
                (NaviTextView) bindings[6],
                (ImageView) bindings[11],
                (ServiceDetailsRoundedButton) bindings[4],
                (NaviTextView) bindings[1]
        );

        // views
        this.iconView.setTag(null);

        mboundView0 = (RelativeLayout) bindings[0];
        mboundView0.setTag(null);

        mboundView10 = (FrameLayout) bindings[10];
        mboundView10.setTag(null);
        mboundView7 = (LinearLayout) bindings[7];
        mboundView7.setTag(null);
        mboundView8 = (TextView) bindings[8];
        mboundView8.setTag(null);
        this.checkBox.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.distanceView.setTag(null);
        this.arrowView.setTag(null);
        this.actionButton.setTag(null);
        this.priceView.setTag(null);
        // Stores this binding on the root under R.id.dataBinding so it can be found from the view.
        root.setTag(R.id.dataBinding, this);
        // holders for activated listeners
        mCallback2 = new ClickListener(this, 2);
        mCallback5 = new ClickListener(this, 5);
        mCheckedCallback1 = new CheckedChangeListener(this, 1);
        mCallback4 = new ClickListener(this, 4);
        mCallback6 = new ClickListener(this, 6);
        // The numbers are the indexes the callbacks report. executeBindings gives 2 to
        // actionButton, 3 to distanceView, 4 to mboundView7, 5 to mboundView8 and 6 to iconView;
        // checked index 1 goes to checkBox.
        mCallback3 = new ClickListener(this, 3);

        // Sets 0x800, so the first pass binds every view and attaches the listeners created above.
        invalidateAll();
    }

    /**
     * Sets 0x400. Every mask in executeBindings() contains 0x400 through 0xc00, so a new view model refreshes
     * every view.
     */
    @Override
    public void setViewModel(@Nullable ServiceDetailsViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x400L;
        }
        // 4 is the variable id that setVariable accepts.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    /**
     * Raises 0x40, the bit for slot 6, viewModel.checkBoxChecked. Only fieldId 0 counts; any other
     * fieldId returns false and schedules nothing. Each handler below follows the same rule with
     * the bit of the slot that onFieldChange routes to it, whatever its name suggests.
     */
    public final boolean onChangeSubtitleField(int index) {
        if (index == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Routed from slot 0, checkBoxText, so it raises 0x1.
     */
    public final boolean onChangeHeaderField(int index) {
        if (index == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Routed from slot 7, backgroundDrawable, so it raises 0x80.
     */
    public final boolean onChangeIconField(int index) {
        if (index == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Routed from slot 5, distanceText, so it raises 0x20.
     */
    public final boolean onChangeMenuField(int index) {
        if (index == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Routed from slot 9, mode, so it raises 0x200.
     */
    public final boolean onChangeBadgeField(int index) {
        if (index == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Routed from slot 2, menuVisible, so it raises 0x4.
     */
    public final boolean onChangePresenterField(int index) {
        if (index == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Routed from slot 4, actionButtonText, so it raises 0x10.
     */
    public final boolean onChangeCaptionField(int index) {
        if (index == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Routed from slot 8, titleText, so it raises 0x100.
     */
    public final boolean onChangeDescriptionField(int index) {
        if (index == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Routed from slot 3, subtitleText, so it raises 0x8.
     */
    public final boolean onChangeLabelField(int index) {
        if (index == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Routed from slot 1, priceText, so it raises 0x2.
     */
    public final boolean onChangeTitleField(int index) {
        if (index == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear under the lock: a bit raised by onFieldChange while the views are
            // being updated stays pending for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once so every block sees the same view model, even if setViewModel runs during this
        // pass.
        ServiceDetailsViewModel viewModel = this.viewModel;
        // variables
        Drawable viewModelBackgroundDrawable = null;
        // When the view model is null, texts and drawables stay null and the checked state stays
        // false, and those are the values the views receive.
        int viewModelMenuVisibleViewGONEViewVISIBLE = 0;
        String viewModelPriceText = null;
        Spanned viewModelCheckBoxText = null;
        Spanned viewModelTitleText = null;
        Drawable viewModelModeDrawable = null;
        int viewModelModeViewINVISIBLEViewVISIBLE = 0;
        String viewModelDistanceText = null;
        int viewModelDistanceShownViewGONEViewVISIBLE = 0;
        String viewModelActionButtonText = null;
        int viewModelTitleShownViewGONEViewVISIBLE = 0;
        boolean viewModelCheckBoxCheckedBoolean = false;
        int viewModelCheckBoxShownViewGONEViewVISIBLE = 0;
        Spanned viewModelSubtitleText = null;
        int viewModelSubtitleShownViewGONEViewVISIBLE = 0;

        // 0xfff covers all twelve bits from 0x1 to 0x800, so any pending work enters here.
        if ((dirtyFlags & 0xfffL) != 0) {

            // These five visibilities come from values read but not registered here, and
            // distanceShown and checkBoxShown have no slot at all. They are therefore recomputed
            // only when 0x400 or 0x800 is set. A change to titleText alone updates the title text
            // but leaves titleView's visibility as it was.
            if ((dirtyFlags & 0xc00L) != 0) {
                boolean viewModelModeBoolean = false;
                boolean viewModelDistanceShownBoolean = false;
                boolean viewModelTitleShownBoolean = false;
                boolean viewModelCheckBoxShownBoolean = false;
                boolean viewModelSubtitleShownBoolean = false;

                // With a null view model all five stay false: checkBox, titleView, subtitleView
                // and distanceView become GONE and arrowView becomes INVISIBLE.
                if (viewModel != null) {
                    // read viewModel.mode != null
                    viewModelModeBoolean = viewModel.mode.get() != null;
                    // read viewModel.distanceShown
                    viewModelDistanceShownBoolean = viewModel.distanceShown.get();
                    // read viewModel.titleText.isNotBlank()
                    viewModelTitleShownBoolean = FormatUtils.isNotBlank(viewModel.titleText.get());
                    // read viewModel.checkBoxShown && viewModel.checkBoxText.isNotBlank()
                    viewModelCheckBoxShownBoolean = viewModel.checkBoxShown.get() && FormatUtils.isNotBlank(viewModel.checkBoxText.get());
                    // read viewModel.subtitleText.isNotBlank()
                    viewModelSubtitleShownBoolean = FormatUtils.isNotBlank(viewModel.subtitleText.get());
                }

                // flags of the evaluated conditions
                dirtyFlags |= viewModelModeBoolean ? 0x2000L : 0x1000L;
                dirtyFlags |= viewModelDistanceShownBoolean ? 0x80000L : 0x40000L;
                dirtyFlags |= viewModelTitleShownBoolean ? 0x8000L : 0x4000L;
                dirtyFlags |= viewModelCheckBoxShownBoolean ? 0x200000L : 0x100000L;
                dirtyFlags |= viewModelSubtitleShownBoolean ? 0x800000L : 0x400000L;

                // Only the arrow uses INVISIBLE, which keeps its layout space; the others use
                // GONE. For example, a non-null mode makes the arrow VISIBLE and a null mode makes
                // it INVISIBLE.
                viewModelModeViewINVISIBLEViewVISIBLE = viewModelModeBoolean ? View.VISIBLE : View.INVISIBLE;
                viewModelDistanceShownViewGONEViewVISIBLE = viewModelDistanceShownBoolean ? View.VISIBLE : View.GONE;
                viewModelTitleShownViewGONEViewVISIBLE = viewModelTitleShownBoolean ? View.VISIBLE : View.GONE;
                viewModelCheckBoxShownViewGONEViewVISIBLE = viewModelCheckBoxShownBoolean ? View.VISIBLE : View.GONE;
                viewModelSubtitleShownViewGONEViewVISIBLE = viewModelSubtitleShownBoolean ? View.VISIBLE : View.GONE;
            }

            // Each field block below runs when its own bit or 0xc00 is set. The index passed to
            // updateRegistration(...) equals that bit's position: 0 goes with 0x1, and 9 goes with 0x200. With a
            // null view model the value stays null and the view is given null.
            if ((dirtyFlags & 0xc01L) != 0) {
                android.databinding.ObservableField viewModelCheckBoxTextField = null;
                if (viewModel != null) {
                    // read viewModel.checkBoxText
                    viewModelCheckBoxTextField = viewModel.checkBoxText;
                }
                // Points slot 0 at this field so its changes return through onFieldChange with
                // localFieldId 0. Passing null when there is no view model drops the earlier
                // registration.
                updateRegistration(0, viewModelCheckBoxTextField);
                if (viewModelCheckBoxTextField != null) {
                    // The raw ObservableField value is cast to Spanned; a value of another type
                    // throws ClassCastException here.
                    viewModelCheckBoxText = (Spanned) viewModelCheckBoxTextField.get();
                }
            }
            if ((dirtyFlags & 0xc02L) != 0) {
                android.databinding.ObservableField viewModelPriceTextField = null;
                if (viewModel != null) {
                    // read viewModel.priceText
                    viewModelPriceTextField = viewModel.priceText;
                }
                updateRegistration(1, viewModelPriceTextField);
                if (viewModelPriceTextField != null) {
                    // priceText is read as String, while checkBoxText, subtitleText and titleText
                    // are read as Spanned.
                    viewModelPriceText = (String) viewModelPriceTextField.get();
                }
            }
            if ((dirtyFlags & 0xc04L) != 0) {
                ObservableBoolean viewModelMenuVisible = null;
                if (viewModel != null) {
                    // read viewModel.menuVisible
                    viewModelMenuVisible = viewModel.menuVisible;
                }
                updateRegistration(2, viewModelMenuVisible);
                boolean viewModelMenuVisibleBoolean = false;
                if (viewModelMenuVisible != null) {
                    viewModelMenuVisibleBoolean = viewModelMenuVisible.get();
                }
                dirtyFlags |= viewModelMenuVisibleBoolean ? 0x20000L : 0x10000L;
                // A null view model or a false value hides mboundView7 with GONE.
                viewModelMenuVisibleViewGONEViewVISIBLE = viewModelMenuVisibleBoolean ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0xc08L) != 0) {
                android.databinding.ObservableField viewModelSubtitleTextField = null;
                if (viewModel != null) {
                    // read viewModel.subtitleText
                    viewModelSubtitleTextField = viewModel.subtitleText;
                }
                updateRegistration(3, viewModelSubtitleTextField);
                if (viewModelSubtitleTextField != null) {
                    viewModelSubtitleText = (Spanned) viewModelSubtitleTextField.get();
                }
            }
            if ((dirtyFlags & 0xc10L) != 0) {
                android.databinding.ObservableField viewModelActionButtonTextField = null;
                if (viewModel != null) {
                    // read viewModel.actionButtonText
                    viewModelActionButtonTextField = viewModel.actionButtonText;
                }
                updateRegistration(4, viewModelActionButtonTextField);
                if (viewModelActionButtonTextField != null) {
                    viewModelActionButtonText = (String) viewModelActionButtonTextField.get();
                }
            }
            if ((dirtyFlags & 0xc20L) != 0) {
                android.databinding.ObservableField viewModelDistanceTextField = null;
                if (viewModel != null) {
                    // read viewModel.distanceText
                    viewModelDistanceTextField = viewModel.distanceText;
                }
                updateRegistration(5, viewModelDistanceTextField);
                if (viewModelDistanceTextField != null) {
                    viewModelDistanceText = (String) viewModelDistanceTextField.get();
                }
            }
            if ((dirtyFlags & 0xc40L) != 0) {
                ObservableBoolean viewModelCheckBoxChecked = null;
                if (viewModel != null) {
                    // read viewModel.checkBoxChecked
                    viewModelCheckBoxChecked = viewModel.checkBoxChecked;
                }
                updateRegistration(6, viewModelCheckBoxChecked);
                if (viewModelCheckBoxChecked != null) {
                    // The box is unchecked whenever there is no view model.
                    viewModelCheckBoxCheckedBoolean = viewModelCheckBoxChecked.get();
                }
            }
            if ((dirtyFlags & 0xc80L) != 0) {
                android.databinding.ObservableField viewModelBackgroundDrawableField = null;
                if (viewModel != null) {
                    // read viewModel.backgroundDrawable
                    viewModelBackgroundDrawableField = viewModel.backgroundDrawable;
                }
                updateRegistration(7, viewModelBackgroundDrawableField);
                if (viewModelBackgroundDrawableField != null) {
                    // This drawable is applied to mboundView10 further down, not to a view held by
                    // the base class.
                    viewModelBackgroundDrawable = (Drawable) viewModelBackgroundDrawableField.get();
                }
            }
            if ((dirtyFlags & 0xd00L) != 0) {
                android.databinding.ObservableField viewModelTitleTextField = null;
                if (viewModel != null) {
                    // read viewModel.titleText
                    viewModelTitleTextField = viewModel.titleText;
                }
                updateRegistration(8, viewModelTitleTextField);
                if (viewModelTitleTextField != null) {
                    viewModelTitleText = (Spanned) viewModelTitleTextField.get();
                }
            }
            if ((dirtyFlags & 0xe00L) != 0) {
                android.databinding.ObservableField viewModelModeField = null;
                if (viewModel != null) {
                    // read viewModel.mode
                    viewModelModeField = viewModel.mode;
                }
                // mode supplies the arrow drawable here; its nullness sets the arrow's visibility
                // in the 0xc00 block.
                updateRegistration(9, viewModelModeField);
                if (viewModelModeField != null) {
                    viewModelModeDrawable = (Drawable) viewModelModeField.get();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x800L) != 0) {
            // Only invalidateAll sets 0x800, so listeners are attached on the first pass and after
            // each invalidateAll. The listener objects are created once, in the constructor.
            this.iconView.setOnClickListener(mCallback6);
            this.mboundView7.setOnClickListener(mCallback4);
            this.mboundView8.setOnClickListener(mCallback5);
            this.checkBox.setOnCheckedChangeListener(mCheckedCallback1);
            this.distanceView.setOnClickListener(mCallback3);
            this.actionButton.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0xc80L) != 0) {
            int sdkInt = Build.VERSION.SDK_INT;
            // A null drawable, such as when there is no view model, removes the container's
            // background.
            this.mboundView10.setBackground(viewModelBackgroundDrawable);
        }
        if ((dirtyFlags & 0xc04L) != 0) {
            this.mboundView7.setVisibility(viewModelMenuVisibleViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0xc40L) != 0) {
            CompoundButton checkBoxButton = this.checkBox;
            // Comparing first leaves a matching box untouched. A real change fires
            // mCheckedCallback1 once it is attached, which passes the new state to
            // setAcknowledgementChecked.
            if (checkBoxButton.isChecked() != viewModelCheckBoxCheckedBoolean) {
                checkBoxButton.setChecked(viewModelCheckBoxCheckedBoolean);
            }
        }
        if ((dirtyFlags & 0xc00L) != 0) {
            // These setters run under the same 0xc00 condition as the block that computed their
            // values, so the defaults declared above are never applied by mistake.
            this.checkBox.setVisibility(viewModelCheckBoxShownViewGONEViewVISIBLE);
            this.titleView.setVisibility(viewModelTitleShownViewGONEViewVISIBLE);
            this.subtitleView.setVisibility(viewModelSubtitleShownViewGONEViewVISIBLE);
            this.distanceView.setVisibility(viewModelDistanceShownViewGONEViewVISIBLE);
            this.arrowView.setVisibility(viewModelModeViewINVISIBLEViewVISIBLE);
        }

        if ((dirtyFlags & 0xc01L) != 0) {
            // Only the checkbox label comes from slot 0; its visibility was decided in the 0xc00
            // block.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.checkBox, viewModelCheckBoxText);
        }

        if ((dirtyFlags & 0xd00L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, viewModelTitleText);
        }
        if ((dirtyFlags & 0xc08L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, viewModelSubtitleText);
        }
        if ((dirtyFlags & 0xc20L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.distanceView, viewModelDistanceText);
        }
        if ((dirtyFlags & 0xe00L) != 0) {
            // setImageDrawable with null clears the arrow image while the arrow keeps its layout
            // space as INVISIBLE.
            this.arrowView.setImageDrawable(viewModelModeDrawable);
        }

        if ((dirtyFlags & 0xc10L) != 0) {
            // actionButton gets its text through its own setText, not through
            // TextViewBindingAdapter.
            this.actionButton.setText(viewModelActionButtonText);
        }
        if ((dirtyFlags & 0xc02L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.priceView, viewModelPriceText);
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit counts as pending, including the field bits raised by onFieldChange.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Replaces the pending bits with 0x800 rather than adding to them. Every mask in executeBindings() includes
     * 0x800, so this forces a full rebind, including listener attachment.
     */
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    // Listener Stub Implementations
    @Override
    public final void onItemClick(int index, View view) {
        // Read once so each check and call uses the same view model; every case does nothing when
        // it is null.
        ServiceDetailsViewModel viewModel = this.viewModel;
        switch (index) {
            case 2:
                if (viewModel != null) {

                    // The controller is cast to ServiceDetailsControllerImpl; any other
                    // implementation makes this click throw ClassCastException.
                    ServiceDetailsControllerImpl presenter = (ServiceDetailsControllerImpl) viewModel.controller;
                    // isDetailsAvailable decides whether the checkbox must be ticked before an
                    // order is placed.
                    boolean acknowledgementRequired = presenter.isDetailsAvailable();
                    boolean acknowledgementChecked = viewModel.checkBoxChecked.get();
                    // The order goes ahead when the box is checked or acknowledgement is not
                    // required. For example, required true with checked false skips to the prompt,
                    // while required false with checked false still orders.
                    if (acknowledgementChecked || !acknowledgementRequired) {
                        AnalyticsListener analytics = presenter.appAnalytics;
                        ServiceInfo presenterDetails = presenter.details;
                        // Missing details or a null identifier fall through to the
                        // IllegalStateException below, so the click throws instead of logging an
                        // order.
                        if (presenterDetails != null) {
                            String packageId = presenterDetails.identifier;
                            if (packageId != null) {
                                analytics.logServiceOrder(packageId);
                                ServiceDetailsView presenterView = presenter.view;
                                // A null view throws the Kotlin runtime's uninitialized-property
                                // exception, so the throw null after it is never reached.
                                if (presenterView == null) {
                                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("presenter");
                                    throw null;
                                }
                                // After the order is logged, the actions are refreshed and the
                                // method returns, so the prompt is skipped.
                                presenterView.refreshActions();
                                return;
                            }
                        }
                        throw new IllegalStateException("Service package is not set");
                    }
                    // This is always true when reached, because the branch above returns or throws
                    // whenever the box is checked.
                    if (!acknowledgementChecked) {
                        // the acknowledgement is required but not checked: show a prompt
                        Context context = presenter.context;
                        ServiceInfo presenterDetails = presenter.details;
                        String prompt;
                        if (presenterDetails != null) {
                            prompt = presenterDetails.getAckNotChecked();
                        } else {
                            prompt = null;
                        }
                        // The message is the details' own prompt when FormatUtils.isNotBlank
                        // accepts it; otherwise it is the ack_not_checked_prompt string resource.
                        String message = !FormatUtils.isNotBlank((CharSequence) prompt)
                                ? presenter.context.getString(R.string.ack_not_checked_prompt) : prompt;
                        // Inflated with no parent, styled by ViewUtils.styleTextView and shown as
                        // a long custom toast.
                        View toastView = LayoutInflater.from(context).inflate(LayoutIds.navi_toast, null);
                        TextView toastText = (TextView) toastView.findViewById(ViewIds.text);
                        ViewUtils.styleTextView(toastText);
                        toastText.setText(message);
                        Toast toast = new Toast(context);
                        toast.setDuration(Toast.LENGTH_LONG);
                        toast.setView(toastView);
                        toast.show();
                    }
                }
                break;
            case 3:
                if (viewModel != null) {


                    // This click also requires a ServiceDetailsControllerImpl and a non-null view,
                    // and fails the same way as the order path when either is missing.
                    ServiceDetailsControllerImpl presenter = (ServiceDetailsControllerImpl) viewModel.controller;
                    ServiceDetailsView presenterDetailsViewJavaLangObject = presenter.view;
                    if (presenterDetailsViewJavaLangObject == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("presenter");
                        throw null;
                    }
                    ServiceInfo presenterDetails = presenter.details;
                    LinkInfo presenterDetailsEula = null;
                    // Without details the eula stays null, and showServiceDetails receives null.
                    if (presenterDetails != null) {
                        presenterDetailsEula = presenterDetails.eula;
                    }
                    presenterDetailsViewJavaLangObject.showServiceDetails(presenterDetailsEula);


                }
                break;
            case 4:
                if (viewModel != null) {

                    // Indexes 4, 5 and 6, from mboundView7, mboundView8 and iconView, all open the
                    // menu.
                    viewModel.showMenu();
                }
                break;
            case 5:
                if (viewModel != null) {

                    viewModel.showMenu();
                }
                break;
            case 6:
                if (viewModel != null) {

                    viewModel.showMenu();
                }
                break;
        }
    }

    /**
     * There is only one checked listener, so index is not inspected. The new state goes straight
     * to the view model, and nothing happens when the view model is null.
     */
    public final void onCheckedChange(int index, CompoundButton view, boolean isChecked) {
        ServiceDetailsViewModel viewModel = this.viewModel;

        if (viewModel != null) {

            viewModel.setAcknowledgementChecked(isChecked);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration. Each case forwards to the handler
        // that raises that slot's bit, and unknown ids return false.
        switch (localFieldId) {
            case 0:
                return onChangeHeaderField(fieldId);
            case 1:
                return onChangeTitleField(fieldId);
            case 2:
                return onChangePresenterField(fieldId);
            case 3:
                return onChangeLabelField(fieldId);
            case 4:
                return onChangeCaptionField(fieldId);
            case 5:
                return onChangeMenuField(fieldId);
            case 6:
                return onChangeSubtitleField(fieldId);
            case 7:
                return onChangeIconField(fieldId);
            case 8:
                return onChangeDescriptionField(fieldId);
            case 9:
                return onChangeBadgeField(fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 4, the view model, is accepted; the cast throws ClassCastException for another
        // type.
        if (variableId == 4) {
            setViewModel((ServiceDetailsViewModel) variable);
            return true;
        }
        return false;
    }
}
