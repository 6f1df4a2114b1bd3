/*
 * Holds a slider menu action's title and optional icon and writes them into an inflated row.
 * Subclasses can swap the row layout and bind extra views.
 */
package app.ui3;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrira.WelriRa.R;

import app.ui2.SliderMenuAction;

public class SliderMenuItem
{
  public final SliderMenuAction item;
  /**
   * Null means the action has no icon.
   */
  public final Integer iconResId;
  public final int titleResId;
  
  public SliderMenuItem(Context context, SliderMenuAction action)
  {
    this.titleResId = action.titleResId;
    context.getString(this.titleResId);
    this.item = action;
    this.iconResId = action.iconResId;
  }
  
  public void bindViews(View view)
  {
    TextView titleView = (TextView)view.findViewById(R.id.slider_item_title);
    ImageView iconView = (ImageView)view.findViewById(R.id.slider_item_icon);
    if (this.iconResId != null) {
      iconView.setImageResource(this.iconResId.intValue());
    } else {
      // 4 is View.INVISIBLE, so the icon's space is kept and titles stay aligned with rows that
      // have icons.
      iconView.setVisibility(4);
    }
    titleView.setText(this.titleResId);
  }
  
  public int getLayoutId()
  {
    return R.layout.slider_menu_item;
  }
}
