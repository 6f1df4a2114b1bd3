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

/**
 * Row showing a warning count next to overlapping icons of one category.
 */
public class WarningCategoryView
  extends LinearLayout
{
  public final TextView countView;
  public final RelativeLayout iconsContainer;
  public final Context parent;
  
  public WarningCategoryView(Context paramContext, WarningsItem.WarningEntry paramWarningEntry)
  {
    super(paramContext);
    this.parent = paramContext;
    ((LayoutInflater)paramContext.getSystemService("layout_inflater")).inflate(R.layout.maneuver_warning_category_holder, this, true);
    this.countView = ((TextView)findViewById(R.id.count));
    this.iconsContainer = ((RelativeLayout)findViewById(R.id.icons_container));
    // Both fields must be assigned before this call, which uses them.
    setCatefory(paramWarningEntry);
  }
  
  private void setCount(int paramInt)
  {
    // Integer.toString keeps setText(int) from treating the count as a string resource id.
    this.countView.setText(Integer.toString(paramInt));
  }
  
  public void clearRightMargin()
  {
    LinearLayout localLinearLayout = (LinearLayout)findViewById(R.id.right_margin_layout);
    LinearLayout.LayoutParams localLayoutParams = (LinearLayout.LayoutParams)localLinearLayout.getLayoutParams();
    localLayoutParams.rightMargin = 0;
    localLinearLayout.setLayoutParams(localLayoutParams);
  }
  
  public void setCatefory(WarningsItem.WarningEntry paramWarningEntry)
  {
    setCount(paramWarningEntry.count);
    // Icons overlap, each one shifted by a third of the icon size
    for (Drawable localDrawable : paramWarningEntry.icons)
    {
      LinearLayout localLinearLayout = (LinearLayout)((LayoutInflater)this.parent.getSystemService("layout_inflater")).inflate(R.layout.maneuver_warning_category_image, this, false);
      ImageView localImageView = (ImageView)localLinearLayout.findViewById(com.facebook.R.id.icon);
      float f = ManeuverListAdapter.applyIconSize(this.parent, localImageView, null);
      localImageView.setImageDrawable(localDrawable);
      // Padding grows by a third of the icon size per icon already present; size 48 gives 0, 15,
      // 31. Calling again appends icons.
      localLinearLayout.setPadding((int)(this.iconsContainer.getChildCount() * f * 0.33F), 0, 0, 0);
      this.iconsContainer.addView(localLinearLayout);
    }
  }
}
