package app.ui3;

import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import app.injection.StyleableAttributes;

public final class FlippedViewAttributes
{
  public final boolean isFlipped;
  public final boolean isReversed;
  public final View view;
  
  public FlippedViewAttributes(View paramView, AttributeSet paramAttributeSet)
  {
    this.view = paramView;
    // Both flags default to false when the attribute is absent; the TypedArray is recycled right
    // after reading.
    TypedArray localTypedArray = this.view.getContext().obtainStyledAttributes(paramAttributeSet, StyleableAttributes.FlippedView);
    this.isFlipped = localTypedArray.getBoolean(0, false);
    this.isReversed = localTypedArray.getBoolean(1, false);
    localTypedArray.recycle();
  }
}
