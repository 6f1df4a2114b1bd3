/*
 * LinearLayout that keeps its own checked flag for Android's Checkable contract and reports each
 * change to at most one listener.
 */
package com.welrira.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.LinearLayout;

public class CheckableLayout extends LinearLayout implements Checkable {

  private boolean checked;
  CheckedChangeListener listener;

  public CheckableLayout(Context context) {
    super(context);
  }

  public CheckableLayout(Context context, AttributeSet attributeSet) {
    super(context, attributeSet);
  }

  @Override
  public void setChecked(boolean isChecked) {
    // The listener is called on every call, even when the value does not change.
    checked = isChecked;
    if (listener != null) {
      listener.onCheckedChanged(this, isChecked);
    }
  }

  @Override
  public boolean isChecked() {
    return checked;
  }

  @Override
  public void toggle() {
    // Goes through setChecked so that toggles also reach the listener.
    setChecked(!checked);
  }

  public void setListener(CheckedChangeListener listener) {
    this.listener = listener;
  }

  public interface CheckedChangeListener {
    void onCheckedChanged(CheckableLayout layout, boolean isChecked);
  }
}
