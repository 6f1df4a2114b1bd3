/*
 * Row view for one warning category. It inflates its holder layout into itself, shows the category
 * count and stacks one image holder per category icon in a relative container. Each icon is padded
 * left by a third of the icon size times the number of icons already added, so the icons overlap.
 * clearRightMargin sets an inner layout's right margin to zero.
 */
package app.ui3;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrira.WelriRa.R;

import app.ar.ui.ManeuverListAdapter;
import app.ar.ui.WarningsItem;

public class WarningCategoryView
  extends LinearLayout
{
  public final TextView countView;
  public final RelativeLayout iconsContainer;
  public final Context parent;
  
  public WarningCategoryView(Context context, WarningsItem.WarningEntry category)
  {
    super(context);
    // Kept so icon holders can be inflated and sized after construction.
    this.parent = context;
    ((LayoutInflater)context.getSystemService("layout_inflater")).inflate(R.layout.maneuver_warning_category_holder, this, true);
    this.countView = ((TextView)findViewById(R.id.count));
    this.iconsContainer = ((RelativeLayout)findViewById(R.id.icons_container));
    // Runs after both views are found, because it writes into them.
    setCatefory(category);
  }
  
  private void setCount(int count)
  {
    this.countView.setText(Integer.toString(count));
  }
  
  public void clearRightMargin()
  {
    LinearLayout marginLayout = (LinearLayout)findViewById(R.id.right_margin_layout);
    // The inner layout's params must be LinearLayout params, which carry margins.
    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)marginLayout.getLayoutParams();
    layoutParams.rightMargin = 0;
    marginLayout.setLayoutParams(layoutParams);
  }
  
  public void setCatefory(WarningsItem.WarningEntry category)
  {
    setCount(category.count);
    // Icons overlap, each one shifted by a third of the icon size
    for (Drawable icon : category.icons)
    {
      // Inflated with this view as parent, for its layout params, but attached to the icon
      // container instead.
      LinearLayout iconHolder = (LinearLayout)((LayoutInflater)this.parent.getSystemService("layout_inflater")).inflate(R.layout.maneuver_warning_category_image, this, false);
      ImageView iconView = (ImageView)iconHolder.findViewById(com.facebook.R.id.icon);
      // The returned value serves as the icon size for the overlap step.
      float f = ManeuverListAdapter.applyIconSize(this.parent, iconView, null);
      iconView.setImageDrawable(icon);
      // For example, with size 30 the third icon gets a left padding of 2 × 30 × 0.33 = 19.8,
      // truncated to 19 px.
      iconHolder.setPadding((int)(this.iconsContainer.getChildCount() * f * 0.33F), 0, 0, 0);
      this.iconsContainer.addView(iconHolder);
    }
  }
}
