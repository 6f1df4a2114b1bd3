package app.ui3;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrira.WelriRa.R;

import app.ui2.SliderMenuAction;

/**
 * Menu entry built from a SliderMenuAction's title and optional icon.
 */
public class SliderMenuItem
{
  public final SliderMenuAction item;
  public final Integer iconResId;
  public final int titleResId;
  
  public SliderMenuItem(Context paramContext, SliderMenuAction paramSliderMenuAction)
  {
    this.titleResId = paramSliderMenuAction.titleResId;
    paramContext.getString(this.titleResId);
    this.item = paramSliderMenuAction;
    this.iconResId = paramSliderMenuAction.iconResId;
  }
  
  public void bindViews(View paramView)
  {
    TextView localTextView = (TextView)paramView.findViewById(R.id.slider_item_title);
    ImageView localImageView = (ImageView)paramView.findViewById(R.id.slider_item_icon);
    // Without an icon the image is INVISIBLE, not GONE, so it keeps its space and titles stay
    // aligned.
    if (this.iconResId != null) {
      localImageView.setImageResource(this.iconResId.intValue());
    } else {
      localImageView.setVisibility(4);
    }
    localTextView.setText(this.titleResId);
  }
  
  /**
   * Subclasses override this to supply their own row layout.
   */
  public int getLayoutId()
  {
    return R.layout.slider_menu_item;
  }
}
