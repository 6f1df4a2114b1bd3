/*
 * Turns the children of a container into tabs: clicking a child selects it, and selectTab marks
 * that child selected and every other child unselected. Subclasses supply the current index
 * through getSelectedIndex and react in onTabChanged. The optional listener is told only when the
 * index differs from getSelectedIndex, which is checked after the views are updated but before
 * onTabChanged runs. Titles and icons are found inside each child by fixed view ids.
 */
package app.ui3;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrira.WelriRa.R;

public abstract class SegmentedTabBar
  implements View.OnClickListener
{
  public final ViewGroup container;
  public OnTabSelectedListener listener;
  
  /**
   * Only the children present at construction get the click listener.
   */
  public SegmentedTabBar(ViewGroup container)
  {
    this.container = container;
    int j = container.getChildCount();
    int i = 0;
    while (i < j)
    {
      container.getChildAt(i).setOnClickListener(this);
      i += 1;
    }
  }
  
  public TextView findTabTitle(View tab)
  {
    return (TextView)tab.findViewById(R.id.beak_text);
  }
  
  public abstract int getSelectedIndex();
  
  public View getTab(int index)
  {
    return this.container.getChildAt(index);
  }
  
  public abstract void onTabChanged(int index);
  
  @Override
  public void onClick(View view)
  {
    // A click on the tab that is already selected is ignored.
    int i = this.container.indexOfChild(view);
    if (i != getSelectedIndex()) {
      selectTab(i);
    }
  }
  
  public void selectTab(int index)
  {
    int k = this.container.getChildCount();
    int j = 0;
    int i = 0;
    while (j < k)
    {
      View tab = this.container.getChildAt(j);
      // An index outside the range leaves every tab unselected.
      setTabSelected(tab, j == index);
      j += 1;
    }
    // The listener is only notified when the selection actually changes
    if (index != getSelectedIndex()) {
      i = 1;
    }
    // onTabChanged runs on every call, even for an unchanged index, and before the listener.
    onTabChanged(index);
    if ((i != 0) && (this.listener != null)) {
      this.listener.onTabSelected(index);
    }
  }
  
  public void setTabSelected(View tab, boolean selected)
  {
    tab.setSelected(selected);
  }
  
  public void setTabTitle(int index, int titleResId)
  {
    findTabTitle(this.container.getChildAt(index)).setText(titleResId);
    ImageView iconView = (ImageView)this.container.getChildAt(index).findViewById(R.id.beak_icon);
    // 8 is View.GONE, so a title-only tab leaves no space for its icon.
    iconView.setVisibility(8);
    iconView.setImageDrawable(null);
  }
  
  public void setTabTitleAndIcon(int index, int titleResId, int iconResId)
  {
    findTabTitle(this.container.getChildAt(index)).setText(titleResId);
    ImageView iconView = (ImageView)this.container.getChildAt(index).findViewById(R.id.beak_icon);
    // 0 is View.VISIBLE.
    iconView.setVisibility(0);
    iconView.setImageResource(iconResId);
  }
  
  public static abstract interface OnTabSelectedListener
  {
    public abstract void onTabSelected(int index);
  }
}
