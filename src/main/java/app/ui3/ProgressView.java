/*
 * Abstract view that holds a progress value, a maximum and two fill paints, one for progress and
 * one for the background. The constructor reads colours and numbers from XML attributes, falling
 * back to default colours, a maximum of 10 and progress 0. updatePaints then applies the colours
 * to the paints.
 */
package app.ui3;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.welrira.WelriRa.R;

import app.injection.StyleableAttributes;

public abstract class ProgressView
  extends View
{
  public int progress;
  public final Paint progressPaint = new Paint();
  public int progressColor;
  public int backgroundColor;
  public final Paint backgroundPaint = new Paint();
  public int maxValue;
  
  public ProgressView(Context context)
  {
    this(context, null);
  }
  
  public ProgressView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    readAttributes(context, attrs);
  }
  
  /**
   * Copies both colour fields into their paints and requests a redraw.
   */
  public void updatePaints()
  {
    this.progressPaint.setColor(this.progressColor);
    this.backgroundPaint.setColor(this.backgroundColor);
    invalidate();
  }
  
  public void readAttributes(Context context, AttributeSet attrs)
  {
    TypedArray attributes = context.obtainStyledAttributes(attrs, StyleableAttributes.AbstractProgressView);
    // Attribute indexes follow the AbstractProgressView styleable order; a missing attribute takes
    // the default given here.
    this.progressColor = attributes.getColor(2, getResources().getColor(R.color.navi_default));
    this.backgroundColor = attributes.getColor(1, getResources().getColor(R.color.navi_grey));
    this.maxValue = attributes.getInt(0, 10);
    // The initial progress is taken as read, with no cap at the maximum.
    this.progress = attributes.getInt(3, 0);
    this.progressPaint.setStyle(Paint.Style.FILL_AND_STROKE);
    this.backgroundPaint.setStyle(Paint.Style.FILL_AND_STROKE);
    updatePaints();
    attributes.recycle();
  }
  
  public void setMaxValue(int maxValue)
  {
    this.maxValue = maxValue;
  }
  
  public void setProgress(int progress)
  {
    // Caps progress at the current maximum, so 14 with a maximum of 10 becomes 10; there is no
    // lower bound and no invalidate call.
    this.progress = Math.min(progress, this.maxValue);
  }
  
  public void setProgressColor(int colorResId)
  {
    // Takes a colour resource id, resolves it and updates only the progress paint, without
    // invalidating.
    this.progressColor = getResources().getColor(colorResId);
    this.progressPaint.setColor(this.progressColor);
  }
}
