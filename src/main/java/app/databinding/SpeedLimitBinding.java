/*
 * Binds a BelvaNorViewModel to a speed-limit warning panel and a speed meter, and routes clicks on
 * three icons back to the model or its user action listener. Setting a model, a change in any of
 * its ten observables, or invalidateAll() raises bits in mDirtyFlags and requests a rebind.
 * executeBindings() takes and clears the bits under the lock. It re-reads and re-registers only
 * the observables whose mask matches, then updates only the views guarded by the same masks. Click
 * listeners are attached only on a full rebind and look up the current model when clicked.
 */
package app.databinding;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.ui.listener.ClickListener;
import app.belvanor.BelvaNorViewModel;
import app.map.mvvm.MapActivityController;
import com.welrira.view.LinearProgressView;
import com.welrira.view.NaviTextView;
import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.adapters.TextViewBindingAdapter;

/**
 * Binds a BelvaNorViewModel to the speed-limit and speed-meter views. Each bit of mDirtyFlags
 * marks one input as changed: 0x1 progress, 0x2 icon, 0x4 name, 0x8 visible, 0x10 panelVisible,
 * 0x20 containerVisible, 0x40 distance, 0x80 speed, 0x100 label, 0x200 unitVisible, 0x400 view
 * model and 0x800 full rebind.
 */
public class SpeedLimitBinding
  extends ImageViewBinding
  implements ClickListener.ClickCallback
{
  /**
   * Slot 13 is found by this view id instead of a layout tag; it is the first ImageView handed to
   * the superclass.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  /**
   * Starts with every bit set; the constructor's invalidateAll() then replaces it with 0x800.
   */
  public long mDirtyFlags = -1L;
  public final RelativeLayout rootLayout;
  public final LinearLayout speedContainer;
  public final ImageView speedLimitIcon;
  public final ImageView speedLimitLeftIcon;
  public final ImageView speedLimitRightIcon;
  public final LinearLayout speedLimitRoot;
  public final NaviTextView speedLimitText;
  public final NaviTextView speedLimitUnit;
  public final NaviTextView speedMainText;
  public final LinearLayout speedMeterRoot;
  public final NaviTextView speedMeterText;
  public final LinearProgressView speedMeterView;
  /**
   * mCallback2 (id 1) goes on speedLimitRightIcon, mCallback3 (id 3) on speedLimitLeftIcon and
   * mCallback1 (id 2) on speedLimitIcon; onItemClick switches on those ids.
   */
  public final View.OnClickListener mCallback2;
  public final View.OnClickListener mCallback3;
  public final View.OnClickListener mCallback1;
  
  static
  {
    sViewsWithIds.put(com.welrira.WelriRa.R.id.speed_limit_icon, 13);
  }
  
  public SpeedLimitBinding(DataBindingComponent bindingComponent, View root)
  {
    // Fourteen slots, 0 to 13, are filled: by tag, or by the id map for slot 13.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
  }
  
  // The views are looked up once and handed to the superclass and the fields.
  private SpeedLimitBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
  {
    // The 10 here equals the number of field indexes, 0 to 9, handled in onFieldChange.
    super(bindingComponent, root, 10, (ImageView)bindings[13], (ImageView)bindings[1]);
    this.rootLayout = ((RelativeLayout)bindings[0]);
    // Each setTag(null) clears the layout tag mapBindings used to place the view, once the view is
    // held in a field.
    this.rootLayout.setTag(null);
    this.speedContainer = ((LinearLayout)bindings[10]);
    this.speedContainer.setTag(null);
    this.speedLimitIcon = ((ImageView)bindings[11]);
    this.speedLimitIcon.setTag(null);
    this.speedLimitLeftIcon = ((ImageView)bindings[12]);
    this.speedLimitLeftIcon.setTag(null);
    this.speedLimitRoot = ((LinearLayout)bindings[2]);
    this.speedLimitRoot.setTag(null);
    this.speedLimitText = ((NaviTextView)bindings[3]);
    this.speedLimitText.setTag(null);
    this.speedLimitUnit = ((NaviTextView)bindings[4]);
    this.speedLimitUnit.setTag(null);
    this.speedMainText = ((NaviTextView)bindings[5]);
    this.speedMainText.setTag(null);
    this.speedMeterRoot = ((LinearLayout)bindings[6]);
    this.speedMeterRoot.setTag(null);
    this.speedMeterText = ((NaviTextView)bindings[7]);
    this.speedMeterText.setTag(null);
    this.speedMeterView = ((LinearProgressView)bindings[8]);
    this.speedMeterView.setTag(null);
    this.speedLimitRightIcon = ((ImageView)bindings[9]);
    this.speedLimitRightIcon.setTag(null);
    this.iconView.setTag(null);
    // Tagging the root with this binding under the library's dataBinding id lets the binding be
    // recovered from the view.
    root.setTag(com.android.databinding.library.R.id.dataBinding, this);
    this.mCallback2 = new ClickListener(this, 1);
    this.mCallback3 = new ClickListener(this, 3);
    // Example: a click on speedLimitIcon runs mCallback1, whose id 2 reaches case 2 in onItemClick
    // and calls denyReport().
    this.mCallback1 = new ClickListener(this, 2);
    // Called last, once all fields and listeners exist, so the first executeBindings() can attach
    // every listener and set every view.
    invalidateAll();
  }
  
  @Override
  public void setViewModel(BelvaNorViewModel viewModel)
  {
    // The model is stored before the flag is raised, so executeBindings() reads the new model. Bit 0x400 is in
    // every mask, so all ten values are read again.
    this.mViewModel = viewModel;
    synchronized (this)
    {
      this.mDirtyFlags |= 1024L;
    }
    // 4 is the variable id that setVariable routes to this method.
    notifyPropertyChanged(4);
    super.requestRebind();
  }
  
  @Override
  public boolean hasPendingBindings()
  {
    for (;;)
    {
      synchronized (this)
      {
        // Any bit left set means executeBindings() has work to do; the loop body runs once.
        if (this.mDirtyFlags != 0L) {
          return true;
        }
      }
      return false;
    }
  }
  
  /**
   * This replaces the flags instead of adding to them. Bit 0x800 alone is in every mask in executeBindings(), so
   * every view and click listener is set again.
   */
  public void invalidateAll()
  {
    synchronized (this)
    {
      this.mDirtyFlags = 2048L;
    }
    requestRebind();
  }
  
  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId)
  {
    // localFieldId is the index passed to updateRegistration in executeBindings(); the casts throw
    // ClassCastException if the observable has another type.
    switch (localFieldId)
    {
    default: 
      return false;
    case 0: 
    {
      ObservableInt observableInt = (ObservableInt)object;
      return onChangeProgress(fieldId);
    }
    case 1: 
    {
      ObservableInt observableInt = (ObservableInt)object;
      return onChangeIconResource(fieldId);
    }
    case 2: 
    {
      ObservableField observableField = (ObservableField)object;
      return onChangeLimitText(fieldId);
    }
    case 3: 
    {
      ObservableBoolean observableBoolean = (ObservableBoolean)object;
      return onChangeFirstVisibility(fieldId);
    }
    case 4: 
    {
      ObservableBoolean observableBoolean = (ObservableBoolean)object;
      return onChangePanelVisibility(fieldId);
    }
    case 5: 
    {
      ObservableBoolean observableBoolean = (ObservableBoolean)object;
      return onChangeContainerVisibility(fieldId);
    }
    case 6: 
    {
      ObservableField observableField = (ObservableField)object;
      return onChangeUnitText(fieldId);
    }
    case 7: 
    {
      ObservableInt observableInt = (ObservableInt)object;
      return onChangeSpeed(fieldId);
    }
    case 8: 
    {
      ObservableField observableField = (ObservableField)object;
      return onChangeLabelText(fieldId);
    }
    case 9: 
    {
      ObservableBoolean observableBoolean = (ObservableBoolean)object;
      return onChangeUnitVisibility(fieldId);
    }
    }
  }
  
  public final boolean onChangeSpeed(int fieldId)
  {
    // Only fieldId 0 counts as a change; each onChange method below keeps this rule and returns
    // false otherwise. Bit 0x80 re-reads speed, shown in speedMeterText.
    if (fieldId == 0) {
      synchronized (this)
      {
        this.mDirtyFlags |= 0x80L;
        return true;
      }
    }
    return false;
  }
  
  public final boolean onChangeUnitVisibility(int fieldId)
  {
    // Bit 0x200 re-reads unitVisible, which shows or hides speedMeterRoot.
    if (fieldId == 0) {
      synchronized (this)
      {
        this.mDirtyFlags |= 0x200L;
        return true;
      }
    }
    return false;
  }
  
  public final boolean onChangeFirstVisibility(int fieldId)
  {
    // Bit 0x8 re-reads visible, which sets rootLayout to VISIBLE or INVISIBLE.
    if (fieldId == 0) {
      synchronized (this)
      {
        this.mDirtyFlags |= 0x8L;
        return true;
      }
    }
    return false;
  }
  
  public final boolean onChangeContainerVisibility(int fieldId)
  {
    // Bit 0x20 re-reads containerVisible, which sets speedContainer to VISIBLE or GONE.
    if (fieldId == 0) {
      synchronized (this)
      {
        this.mDirtyFlags |= 0x20L;
        return true;
      }
    }
    return false;
  }
  
  public final boolean onChangePanelVisibility(int fieldId)
  {
    // Bit 0x10 re-reads panelVisible, which controls speedLimitRoot.
    if (fieldId == 0) {
      synchronized (this)
      {
        this.mDirtyFlags |= 0x10L;
        return true;
      }
    }
    return false;
  }
  
  public final boolean onChangeIconResource(int fieldId)
  {
    // Bit 0x2 re-reads iconResourceId, used as iconView's background.
    if (fieldId == 0) {
      synchronized (this)
      {
        this.mDirtyFlags |= 2L;
        return true;
      }
    }
    return false;
  }
  
  public final boolean onChangeProgress(int fieldId)
  {
    // Bit 0x1 re-reads progress for speedMeterView.
    if (fieldId == 0) {
      synchronized (this)
      {
        this.mDirtyFlags |= 1L;
        return true;
      }
    }
    return false;
  }
  
  public final boolean onChangeLimitText(int fieldId)
  {
    // Index 2 is the name field; bit 0x4 re-reads it into speedMainText.
    if (fieldId == 0) {
      synchronized (this)
      {
        this.mDirtyFlags |= 4L;
        return true;
      }
    }
    return false;
  }
  
  public final boolean onChangeLabelText(int fieldId)
  {
    // Index 8 is label; bit 0x100 re-reads it into speedLimitUnit.
    if (fieldId == 0) {
      synchronized (this)
      {
        this.mDirtyFlags |= 0x100L;
        return true;
      }
    }
    return false;
  }
  
  public final boolean onChangeUnitText(int fieldId)
  {
    // Index 6 is warningDistanceString; bit 0x40 re-reads it into speedLimitText.
    if (fieldId == 0) {
      synchronized (this)
      {
        this.mDirtyFlags |= 0x40L;
        return true;
      }
    }
    return false;
  }
  
  @Override
  public void executeBindings()
  {
    long dirtyFlags;
    synchronized (this)
    {
      dirtyFlags = this.mDirtyFlags;
      // Copying and clearing under the lock means a change that arrives while views are being set
      // raises fresh bits for a later pass instead of being wiped.
      this.mDirtyFlags = 0L;
    }
    // The model is read once, so every value in this pass comes from the same model even if
    // setViewModel runs meanwhile.
    BelvaNorViewModel viewModel = this.mViewModel;
    int progressValue;
    int iconResource;
    String nameText;
    int rootVisibility;
    int panelVisibility;
    String distanceText;
    String speedText;
    int containerVisibility;
    String labelText;
    int unitVisibility;
    // 0xFFF covers all twelve bits, so the else branch runs only when nothing was pending, and
    // then no view is touched.
    if ((0xFFFL & dirtyFlags) != 0L)
    {
      // Each mask joins the field's own bit with 0x400 (new model) and 0x800 (full rebind); 0xC01
      // is progress.
      if ((dirtyFlags & 0xC01L) != 0L)
      {
        ObservableInt progress;
        if (viewModel != null) {
          progress = viewModel.progress;
        } else {
          progress = null;
        }
        // This index is the case that handles the progress field in onFieldChange; each
        // field below uses its own index in the same way.
        updateRegistration(0, progress);
        if (progress != null) {
          progressValue = progress.get();
        } else {
          // A null model or observable gives 0, and updateRegistration has still run with null for
          // this index.
          progressValue = 0;
        }
      }
      else
      {
        // This is only a default. setProgress below uses the same 0xC01 mask, so the default never
        // reaches the view. Example: onChangeSpeed leaves 0x80, 0x80 & 0xC01 = 0, so the meter
        // keeps its progress.
        progressValue = 0;
      }
      if ((dirtyFlags & 0xC02L) != 0L)
      {
        ObservableInt iconResourceId;
        if (viewModel != null) {
          iconResourceId = viewModel.iconResourceId;
        } else {
          iconResourceId = null;
        }
        updateRegistration(1, iconResourceId);
        if (iconResourceId != null) {
          iconResource = iconResourceId.get();
        } else {
          iconResource = 0;
        }
      }
      else
      {
        iconResource = 0;
      }
      if ((dirtyFlags & 0xC04L) != 0L)
      {
        ObservableField name;
        if (viewModel != null) {
          name = viewModel.name;
        } else {
          name = null;
        }
        updateRegistration(2, name);
        if (name != null) {
          nameText = (String)name.get();
        } else {
          nameText = null;
        }
      }
      else
      {
        nameText = null;
      }
      // 0xC08 is visible; rootLayout uses INVISIBLE when false, so it keeps its layout space.
      long rootFlags = dirtyFlags & 0xC08L;
      if (rootFlags != 0L)
      {
        ObservableBoolean visible;
        if (viewModel != null) {
          visible = viewModel.visible;
        } else {
          visible = null;
        }
        updateRegistration(3, visible);
        boolean isVisible;
        if (visible != null) {
          isVisible = visible.get();
        } else {
          // A missing model or observable counts as not visible.
          isVisible = false;
        }
        if (rootFlags != 0L) {
          dirtyFlags |= isVisible ? 524288L : 262144L;
        }
        if (!isVisible) {
          rootVisibility = View.INVISIBLE;
        } else {
          rootVisibility = View.VISIBLE;
        }
      }
      else
      {
        rootVisibility = 0;
      }
      // 0xC10 is panelVisible, applied to speedLimitRoot with the same INVISIBLE rule.
      long panelFlags = dirtyFlags & 0xC10L;
      if (panelFlags != 0L)
      {
        ObservableBoolean panelVisible;
        if (viewModel != null) {
          panelVisible = viewModel.panelVisible;
        } else {
          panelVisible = null;
        }
        updateRegistration(4, panelVisible);
        boolean isPanelVisible;
        if (panelVisible != null) {
          isPanelVisible = panelVisible.get();
        } else {
          isPanelVisible = false;
        }
        if (panelFlags != 0L) {
          dirtyFlags |= isPanelVisible ? 8192L : 4096L;
        }
        if (!isPanelVisible) {
          panelVisibility = View.INVISIBLE;
        } else {
          panelVisibility = View.VISIBLE;
        }
      }
      else
      {
        panelVisibility = 0;
      }
      // 0xC20 is containerVisible; unlike the others it uses GONE when false, so speedContainer
      // gives up its space.
      long containerFlags = dirtyFlags & 0xC20L;
      if (containerFlags != 0L)
      {
        ObservableBoolean containerVisible;
        if (viewModel != null) {
          containerVisible = viewModel.containerVisible;
        } else {
          containerVisible = null;
        }
        updateRegistration(5, containerVisible);
        boolean isContainerVisible;
        if (containerVisible != null) {
          isContainerVisible = containerVisible.get();
        } else {
          isContainerVisible = false;
        }
        if (containerFlags != 0L) {
          dirtyFlags |= isContainerVisible ? 32768L : 16384L;
        }
        if (!isContainerVisible) {
          containerVisibility = View.GONE;
        } else {
          containerVisibility = View.VISIBLE;
        }
      }
      else
      {
        containerVisibility = 0;
      }
      // 0xC40 is warningDistanceString; a null model leaves distanceText null, and null is passed
      // to speedLimitText.
      if ((dirtyFlags & 0xC40L) != 0L)
      {
        ObservableField warningDistanceString;
        if (viewModel != null) {
          warningDistanceString = viewModel.warningDistanceString;
        } else {
          warningDistanceString = null;
        }
        updateRegistration(6, warningDistanceString);
        if (warningDistanceString != null) {
          distanceText = (String)warningDistanceString.get();
        } else {
          distanceText = null;
        }
      }
      else
      {
        distanceText = null;
      }
      if ((dirtyFlags & 0xC80L) != 0L)
      {
        ObservableInt speed;
        if (viewModel != null) {
          speed = viewModel.speed;
        } else {
          speed = null;
        }
        updateRegistration(7, speed);
        // The unit is fixed: speed 87 gives "87 km/h", and a missing model or observable gives "0
        // km/h", never null.
        speedText = (speed != null ? speed.get() : 0) + " km/h";
      }
      else
      {
        speedText = null;
      }
      // 0xD00 is label: bit 0x100 plus 0x400 and 0x800.
      if ((dirtyFlags & 0xD00L) != 0L)
      {
        ObservableField label;
        if (viewModel != null) {
          label = viewModel.label;
        } else {
          label = null;
        }
        updateRegistration(8, label);
        if (label != null) {
          labelText = (String)label.get();
        } else {
          labelText = null;
        }
      }
      else
      {
        labelText = null;
      }
      // 0xE00 is unitVisible: bit 0x200 plus the model and full-rebind bits.
      long unitFlags = dirtyFlags & 0xE00L;
      if (unitFlags != 0L)
      {
        ObservableBoolean unitVisible;
        if (viewModel != null) {
          unitVisible = viewModel.unitVisible;
        } else {
          unitVisible = null;
        }
        updateRegistration(9, unitVisible);
        boolean isUnitVisible;
        if (unitVisible != null) {
          isUnitVisible = unitVisible.get();
        } else {
          isUnitVisible = false;
        }
        dirtyFlags = unitFlags != 0L ? (isUnitVisible ? 131072L : 65536L) | dirtyFlags : dirtyFlags;
        // speedMeterRoot is shown when unitVisible is true and INVISIBLE otherwise.
        unitVisibility = isUnitVisible ? View.VISIBLE : View.INVISIBLE;
      }
      else
      {
        unitVisibility = 0;
      }
    }
    else
    {
      // Java needs each local assigned before use. With no bit set, none of the guards below
      // passes, so these values reach no view.
      labelText = null;
      distanceText = null;
      speedText = null;
      nameText = null;
      containerVisibility = 0;
      unitVisibility = 0;
      progressValue = 0;
      iconResource = 0;
      rootVisibility = 0;
      panelVisibility = 0;
    }
    // Every view update uses the same mask as its read above, so a view changes only when its
    // value was re-read.
    if ((dirtyFlags & 0xC08L) != 0L) {
      this.rootLayout.setVisibility(rootVisibility);
    }
    if ((0xC20L & dirtyFlags) != 0L) {
      this.speedContainer.setVisibility(containerVisibility);
    }
    // Listeners are attached only on a full rebind. setViewModel's 0x400 does not reattach them,
    // and it need not, since onItemClick reads the current model.
    if ((0x800L & dirtyFlags) != 0L)
    {
      this.speedLimitIcon.setOnClickListener(this.mCallback1);
      this.speedLimitLeftIcon.setOnClickListener(this.mCallback3);
      this.speedLimitRightIcon.setOnClickListener(this.mCallback2);
    }
    if ((0xC10L & dirtyFlags) != 0L) {
      this.speedLimitRoot.setVisibility(panelVisibility);
    }
    if ((dirtyFlags & 0xC40L) != 0L) {
      TextViewBindingAdapter.setText(this.speedLimitText, distanceText);
    }
    if ((dirtyFlags & 0xD00L) != 0L) {
      TextViewBindingAdapter.setText(this.speedLimitUnit, labelText);
    }
    if ((0xC04L & dirtyFlags) != 0L) {
      TextViewBindingAdapter.setText(this.speedMainText, nameText);
    }
    if ((dirtyFlags & 0xE00L) != 0L) {
      this.speedMeterRoot.setVisibility(unitVisibility);
    }
    if ((dirtyFlags & 0xC80L) != 0L) {
      TextViewBindingAdapter.setText(this.speedMeterText, speedText);
    }
    if ((dirtyFlags & 0xC01L) != 0L) {
      this.speedMeterView.setProgress(progressValue);
    }
    if ((dirtyFlags & 0xC02L) != 0L) {
      // With a null model iconResource is 0, and setBackgroundResource(0) removes the background.
      this.iconView.setBackgroundResource(iconResource);
    }
  }
  
  @Override
  public final void onItemClick(int position, View view)
  {
    boolean bool = false;
    BelvaNorViewModel viewModel;
    // position is the id given to each ClickListener in the constructor; unknown ids do nothing.
    switch (position)
    {
    default: 
      return;
    case 1: 
      // The model is read when the click happens; with none set, the click is dropped. A
      // userActionListener that is not a MapActivityController throws ClassCastException in the
      // cast.
      viewModel = this.mViewModel;
      if (viewModel != null) {
        bool = true;
      }
      if (bool)
      {
        ((MapActivityController)viewModel.userActionListener).onBelvaNorIconClick();
        return;
      }
      return;
    case 2: 
      // Id 2 comes from mCallback1 on speedLimitIcon.
      viewModel = this.mViewModel;
      if (viewModel != null) {
        bool = true;
      }
      if (bool)
      {
        viewModel.denyReport();
        return;
      }
      return;
    case 3: 
      // Id 3 comes from mCallback3 on speedLimitLeftIcon.
      viewModel = this.mViewModel;
      if (viewModel != null) {
        bool = true;
      }
      if (bool)
      {
        viewModel.confirmReport();
        return;
      }
      return;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // 4 is the only variable id accepted; a value of another type throws ClassCastException in the
    // cast.
    if (variableId == 4) {
      setViewModel((BelvaNorViewModel) variable);
      return true;
    }
    return false;
  }
}
