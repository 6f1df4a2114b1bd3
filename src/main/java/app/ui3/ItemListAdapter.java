package app.ui3;

import android.content.Context;
import android.widget.Filter;

import g.a.b.t.menu.MenuItem2;
import app.util.FormatUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps its own copy of entries that the title filter replaces, while the base adapter's entries
 * remain the filter source.
 */
public class ItemListAdapter
  extends ListItemAdapter
{
  public Filter filter;
  public final List<MenuItem2> items = new ArrayList();
  
  public ItemListAdapter(Context paramContext, int paramInt, List<MenuItem2> paramList)
  {
    super(paramContext, paramInt, paramList);
    // Copied, so clearing this list during filtering leaves paramList unchanged.
    this.items.addAll(paramList);
  }
  
  @Override
  public int getCount()
  {
    return this.items.size();
  }
  
  @Override
  public Filter getFilter()
  {
    if (this.filter != null) {
      return this.filter;
    }
    // Filters the full item list of the base adapter by title
    this.filter = new Filter()
    {
      @Override
      public Filter.FilterResults performFiltering(CharSequence paramAnonymousCharSequence)
      {
        String str = paramAnonymousCharSequence.toString().toLowerCase();
        ArrayList localArrayList = new ArrayList();
        boolean bool = FormatUtils.isBlankText(paramAnonymousCharSequence);
        // Reads the base adapter's entries; the size check in the loop copes with them shrinking
        // during background filtering.
        int i = ItemListAdapter.super.getCount();
        int j = 0;
        while (j < i)
        {
          if (j < ItemListAdapter.super.getCount())
          {
            MenuItem2 localMenuItem2 = (MenuItem2)ItemListAdapter.super.getItem(j);
            // Case-insensitive substring match on title; a blank query keeps every non-null entry.
            if ((localMenuItem2 != null) && ((bool) || (localMenuItem2.title.toLowerCase().contains(str)))) {
              localArrayList.add(localMenuItem2);
            }
          }
          j += 1;
        }
        Filter.FilterResults localFilterResults = new Filter.FilterResults();
        localFilterResults.count = localArrayList.size();
        localFilterResults.values = localArrayList;
        return localFilterResults;
      }
      
      @Override
      public void publishResults(CharSequence paramAnonymousCharSequence, Filter.FilterResults paramAnonymousFilterResults)
      {
        // The result replaces the visible items and always notifies a change, even when empty.
        ItemListAdapter.this.items.clear();
        ItemListAdapter.this.items.addAll((List)paramAnonymousFilterResults.values);
        ItemListAdapter.this.notifyDataSetChanged();
      }
    };
    return this.filter;
  }
  
  @Override
  public MenuItem2 getItem(int paramInt)
  {
    return (MenuItem2)this.items.get(paramInt);
  }
}
