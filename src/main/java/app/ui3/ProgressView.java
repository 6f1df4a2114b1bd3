package app.ui3;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.welrira.WelriRa.R;

import app.injection.StyleableAttributes;

/**
 * Base for views drawing a progress value out of maxValue with separate progress and background
 * paints.
 */
public abstract class ProgressView
  extends View
{
  public int progress;
  public final Paint progressPaint = new Paint();
  public int progressColor;
  public int backgroundColor;
  public final Paint backgroundPaint = new Paint();
  public int maxValue;
  
  public ProgressView(Context paramContext)
  {
    this(paramContext, null);
  }
  
  public ProgressView(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
    readAttributes(paramContext, paramAttributeSet);
  }
  
  public void updatePaints()
  {
    this.progressPaint.setColor(this.progressColor);
    this.backgroundPaint.setColor(this.backgroundColor);
    invalidate();
  }
  
  public void readAttributes(Context paramContext, AttributeSet paramAttributeSet)
  {
    TypedArray localTypedArray = paramContext.obtainStyledAttributes(paramAttributeSet, StyleableAttributes.AbstractProgressView);
    // Indices are positions in StyleableAttributes.AbstractProgressView; defaults are max 10 and
    // progress 0.
    this.progressColor = localTypedArray.getColor(2, getResources().getColor(R.color.navi_default));
    this.backgroundColor = localTypedArray.getColor(1, getResources().getColor(R.color.navi_grey));
    this.maxValue = localTypedArray.getInt(0, 10);
    this.progress = localTypedArray.getInt(3, 0);
    this.progressPaint.setStyle(Paint.Style.FILL_AND_STROKE);
    this.backgroundPaint.setStyle(Paint.Style.FILL_AND_STROKE);
    updatePaints();
    // Recycled only after every value has been read.
    localTypedArray.recycle();
  }
  
  public void setMaxValue(int paramInt)
  {
    // Lowering the max does not clamp the current progress.
    this.maxValue = paramInt;
  }
  
  public void setProgress(int paramInt)
  {
    // Capped at maxValue but not floored: with max 10, 15 gives 10. Neither setter redraws.
    this.progress = Math.min(paramInt, this.maxValue);
  }
  
  public void setProgressColor(int paramInt)
  {
    // Takes a color resource id, not a color value.
    this.progressColor = getResources().getColor(paramInt);
    this.progressPaint.setColor(this.progressColor);
  }
}
