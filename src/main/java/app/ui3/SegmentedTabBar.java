package app.ui3;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrira.WelriRa.R;

/**
 * Each direct child of the container is a tab, and its child index is the tab index.
 */
public abstract class SegmentedTabBar
  implements View.OnClickListener
{
  public final ViewGroup container;
  public OnTabSelectedListener listener;
  
  public SegmentedTabBar(ViewGroup paramViewGroup)
  {
    this.container = paramViewGroup;
    // Only children present now get the click listener; tabs added later do not react to clicks.
    int j = paramViewGroup.getChildCount();
    int i = 0;
    while (i < j)
    {
      paramViewGroup.getChildAt(i).setOnClickListener(this);
      i += 1;
    }
  }
  
  public TextView findTabTitle(View paramView)
  {
    return (TextView)paramView.findViewById(R.id.beak_text);
  }
  
  public abstract int getSelectedIndex();
  
  public View getTab(int paramInt)
  {
    return this.container.getChildAt(paramInt);
  }
  
  public abstract void onTabChanged(int paramInt);
  
  @Override
  public void onClick(View paramView)
  {
    int i = this.container.indexOfChild(paramView);
    // Clicking the tab that is already selected does nothing.
    if (i != getSelectedIndex()) {
      selectTab(i);
    }
  }
  
  public void selectTab(int paramInt)
  {
    // Every child is updated, so only the tab at the index stays selected; an out-of-range index
    // deselects all.
    int k = this.container.getChildCount();
    int j = 0;
    int i = 0;
    while (j < k)
    {
      View localView = this.container.getChildAt(j);
      setTabSelected(localView, j == paramInt);
      j += 1;
    }
    // The listener is only notified when the selection actually changes
    if (paramInt != getSelectedIndex()) {
      i = 1;
    }
    // The change check is taken before onTabChanged, which runs even when the index is unchanged.
    onTabChanged(paramInt);
    if ((i != 0) && (this.listener != null)) {
      this.listener.onTabSelected(paramInt);
    }
  }
  
  public void setTabSelected(View paramView, boolean paramBoolean)
  {
    paramView.setSelected(paramBoolean);
  }
  
  public void setTabTitle(int paramInt1, int paramInt2)
  {
    findTabTitle(this.container.getChildAt(paramInt1)).setText(paramInt2);
    ImageView localImageView = (ImageView)this.container.getChildAt(paramInt1).findViewById(R.id.beak_icon);
    // Title-only tabs hide the icon with GONE and drop its drawable.
    localImageView.setVisibility(8);
    localImageView.setImageDrawable(null);
  }
  
  public void setTabTitleAndIcon(int paramInt1, int paramInt2, int paramInt3)
  {
    findTabTitle(this.container.getChildAt(paramInt1)).setText(paramInt2);
    ImageView localImageView = (ImageView)this.container.getChildAt(paramInt1).findViewById(R.id.beak_icon);
    localImageView.setVisibility(0);
    localImageView.setImageResource(paramInt3);
  }
  
  public static abstract interface OnTabSelectedListener
  {
    public abstract void onTabSelected(int paramInt);
  }
}
