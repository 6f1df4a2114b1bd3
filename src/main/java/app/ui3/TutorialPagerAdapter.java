/*
 * Pager adapter that builds one page for each given layout id at construction. Each page is
 * wrapped in the tutorial page container and added to the base page list. The pages are static, so
 * bindItemView returns the view unchanged.
 */
package app.ui3;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welrira.WelriRa.R;

public class TutorialPagerAdapter
  extends DefaultMenuPage
{
  public final int[] pageLayouts;
  
  public TutorialPagerAdapter(Context context, ViewGroup container, View.OnClickListener clickListener, int[] pageLayouts)
  {
    super(context, container, clickListener);
    // Must be set before populatePages runs, because that method indexes this array.
    this.pageLayouts = pageLayouts;
    populatePages(this.pageLayouts.length);
  }
  
  @Override
  public View bindItemView(int itemIndex, View view)
  {
    return view;
  }
  
  @Override
  public Object instantiateItem(ViewGroup container, int position)
  {
    View page = (View)super.instantiateItem(container, position);
    // The base has already attached the view to the pager container; it is the page key.
    return page;
  }
  
  // Wraps every tutorial layout in its own page container
  @Override
  public void populatePages(int itemsCount)
  {
    // itemsCount must not exceed pageLayouts.length, or the index goes out of bounds.
    LayoutInflater inflater = (LayoutInflater)this.context.getSystemService("layout_inflater");
    int i = 0;
    while (i < itemsCount)
    {
      ViewGroup pageContainer = (ViewGroup)inflater.inflate(R.layout.tutorials_page, null, false);
      // Inflated with the container as parent, which gives it matching layout params without
      // attaching it; it is then added explicitly.
      View pageView = inflater.inflate(this.pageLayouts[i], pageContainer, false);
      pageContainer.setVisibility(0);
      pageView.setVisibility(0);
      pageContainer.addView(pageView);
      this.pages.add(pageContainer);
      i += 1;
    }
  }
}
