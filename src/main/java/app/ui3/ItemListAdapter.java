/*
 * Menu item adapter that shows a filtered copy of its items, matched by title substring without
 * regard to case. The superclass keeps the full list. Filtering reads that list through the
 * superclass's getCount and getItem, then publishResults replaces the local list that this class's
 * getCount and getItem serve.
 */
package app.ui3;

import android.content.Context;
import android.widget.Filter;

import g.a.b.t.menu.MenuItem2;
import app.util.FormatUtils;

import java.util.ArrayList;
import java.util.List;

public class ItemListAdapter
  extends ListItemAdapter
{
  public Filter filter;
  /**
   * The items currently shown; it starts with every menu item.
   */
  public final List<MenuItem2> items = new ArrayList();
  
  public ItemListAdapter(Context context, int textViewResourceId, List<MenuItem2> menuItems)
  {
    super(context, textViewResourceId, menuItems);
    // Copied, so clearing this list during filtering leaves menuItems unchanged.
    this.items.addAll(menuItems);
  }
  
  @Override
  public int getCount()
  {
    return this.items.size();
  }
  
  @Override
  public Filter getFilter()
  {
    // Created once and reused on later calls.
    if (this.filter != null) {
      return this.filter;
    }
    // Filters the full item list of the base adapter by title
    this.filter = new Filter()
    {
      @Override
      public Filter.FilterResults performFiltering(CharSequence constraint)
      {
        String query = constraint.toString().toLowerCase();
        ArrayList matches = new ArrayList();
        // A blank query keeps every non-null item.
        boolean bool = FormatUtils.isBlankText(constraint);
        int i = ItemListAdapter.super.getCount();
        int j = 0;
        while (j < i)
        {
          // Rechecks the base count on each step, so an item removed while the loop runs is not
          // read past the end.
          if (j < ItemListAdapter.super.getCount())
          {
            MenuItem2 item = (MenuItem2)ItemListAdapter.super.getItem(j);
            // Null entries are dropped; otherwise the title must contain the query, so "map"
            // matches "Offline Maps".
            if ((item != null) && ((bool) || (item.title.toLowerCase().contains(query)))) {
              matches.add(item);
            }
          }
          j += 1;
        }
        Filter.FilterResults results = new Filter.FilterResults();
        results.count = matches.size();
        results.values = matches;
        return results;
      }
      
      @Override
      public void publishResults(CharSequence constraint, Filter.FilterResults results)
      {
        // The list is cleared and refilled in place, so the same list object stays in use.
        ItemListAdapter.this.items.clear();
        ItemListAdapter.this.items.addAll((List)results.values);
        ItemListAdapter.this.notifyDataSetChanged();
      }
    };
    return this.filter;
  }
  
  @Override
  public MenuItem2 getItem(int position)
  {
    return (MenuItem2)this.items.get(position);
  }
}
