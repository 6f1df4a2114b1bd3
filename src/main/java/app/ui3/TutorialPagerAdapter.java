package app.ui3;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welrira.WelriRa.R;

/**
 * One page per layout id in pageLayouts, each wrapped in a tutorials_page container.
 */
public class TutorialPagerAdapter
  extends DefaultMenuPage
{
  public final int[] pageLayouts;
  
  public TutorialPagerAdapter(Context paramContext, ViewGroup paramViewGroup, View.OnClickListener paramOnClickListener, int[] paramArrayOfInt)
  {
    super(paramContext, paramViewGroup, paramOnClickListener);
    this.pageLayouts = paramArrayOfInt;
    // pageLayouts must be assigned before populatePages, which reads it.
    populatePages(this.pageLayouts.length);
  }
  
  @Override
  public View bindItemView(int paramInt, View paramView)
  {
    return paramView;
  }
  
  @Override
  public Object instantiateItem(ViewGroup paramViewGroup, int paramInt)
  {
    View localView = (View)super.instantiateItem(paramViewGroup, paramInt);
    // The base has already attached the view to the pager container; it is the page key.
    return localView;
  }
  
  // Wraps every tutorial layout in its own page container
  @Override
  public void populatePages(int paramInt)
  {
    LayoutInflater localLayoutInflater = (LayoutInflater)this.context.getSystemService("layout_inflater");
    int i = 0;
    while (i < paramInt)
    {
      ViewGroup localViewGroup = (ViewGroup)localLayoutInflater.inflate(R.layout.tutorials_page, null, false);
      // Inflated against the container without attaching, so it gets the container's layout params
      // before being added.
      View localView = localLayoutInflater.inflate(this.pageLayouts[i], localViewGroup, false);
      localViewGroup.setVisibility(0);
      localView.setVisibility(0);
      localViewGroup.addView(localView);
      this.pages.add(localViewGroup);
      i += 1;
    }
  }
}
