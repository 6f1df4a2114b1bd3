/*
 * Reads two boolean view attributes, flipped and reversed, from a view's XML attribute set once at
 * construction.
 */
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
  
  public FlippedViewAttributes(View view, AttributeSet attrs)
  {
    this.view = view;
    // Indexes 0 and 1 follow the order of the FlippedView styleable; both default to false, and
    // the typed array is recycled once they are read.
    TypedArray attributes = this.view.getContext().obtainStyledAttributes(attrs, StyleableAttributes.FlippedView);
    this.isFlipped = attributes.getBoolean(0, false);
    this.isReversed = attributes.getBoolean(1, false);
    attributes.recycle();
  }
}
