/*
 * Multi-token autocomplete field that may filter even when its text is empty, routes item clicks
 * through its own forwarding listener, and runs optional callbacks after the drop-down is shown or
 * dismissed. Every constructor builds the forwarder and sets the same drop-down background. Each
 * click also posts a DropDownTimeout to run 5 seconds later.
 */
package com.welrira.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.AdapterView;
import android.widget.MultiAutoCompleteTextView;

import com.welrira.WelriRa.R;
import com.welrira.utils.IdleTimer;

@TargetApi(5)
public final class MultiAutoCompleteFilterEvenEmptyTextView extends MultiAutoCompleteTextView {
  /**
   * When true, empty text no longer counts as enough to filter.
   */
  boolean emptyFilterBlocked = false;
  AdapterView.OnItemClickListener userItemClickListener;

  private AdapterView.OnItemClickListener internalItemClickListener;

  IdleTimer throttle = new IdleTimer(5000L);

  private Runnable dropDownShownCallback, dropDownHiddenCallback;

  public MultiAutoCompleteFilterEvenEmptyTextView(Context context) {
    super(context);
    this.internalItemClickListener = new ItemClickForwarder(this);

    setDropDownBackgroundResource(R.drawable.dropdown_background);
  }

  public MultiAutoCompleteFilterEvenEmptyTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.internalItemClickListener = new ItemClickForwarder(this);

    setDropDownBackgroundResource(R.drawable.dropdown_background);
  }

  public MultiAutoCompleteFilterEvenEmptyTextView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    this.internalItemClickListener = new ItemClickForwarder(this);

    setDropDownBackgroundResource(R.drawable.dropdown_background);
  }

  @Override
  public final boolean enoughToFilter() {
    if (getText().length() == 0) {
      return !this.emptyFilterBlocked;
    } else {
      return super.enoughToFilter();
    }
  }

  @Override
  public final void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
    this.userItemClickListener = listener;
    super.setOnItemClickListener(internalItemClickListener);
  }

  @Override
  public final AdapterView.OnItemClickListener getOnItemClickListener() {
    return internalItemClickListener;
  }

  @SuppressWarnings("deprecation")
  @Override
  public final AdapterView.OnItemClickListener getItemClickListener() {
    return internalItemClickListener;
  }

  @Override
  public final boolean performClick() {
    boolean result = super.performClick();

    // Each click posts its own timeout task, so several quick clicks leave several pending.
    postDelayed(new DropDownTimeout(this), 5000L);

    return result;
  }

  public final void setDropDownShown(Runnable dropDownShownCallback) {
    this.dropDownShownCallback = dropDownShownCallback;
  }

  public final void setDropDownHidden(Runnable dropDownHiddenCallback) {
    this.dropDownHiddenCallback = dropDownHiddenCallback;
  }

  @Override
  public final void dismissDropDown() {
    // The callbacks run after the base call, so the drop-down has already changed state when they
    // run.
    super.dismissDropDown();

    if (dropDownHiddenCallback != null) {
      dropDownHiddenCallback.run();
    }
  }

  @Override
  public final void showDropDown() {
    super.showDropDown();

    if (dropDownShownCallback != null) {
      dropDownShownCallback.run();
    }
  }
}
