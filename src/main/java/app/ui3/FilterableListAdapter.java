package app.ui3;

import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import app.util.FormatUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the full list and a filtered visible list of labeled items, with an optional fallback item
 * for empty results.
 */
public abstract class FilterableListAdapter<T extends Labeled>
  extends BaseAdapter
  implements Filterable
{
  public final Context context;
  public T defaultItem;
  public FilterMode filterMode;
  public ItemFilter filter;
  public final Object lock = new Object();
  public List<T> allItems;
  public List<T> visibleItems;
  
  public FilterableListAdapter(Context paramContext, List<T> paramList, FilterMode paramFilterMode, T paramT)
  {
    this.context = paramContext;
    this.allItems = paramList;
    // Both fields point to the same list until the first filter publishes a new one.
    this.visibleItems = paramList;
    this.filterMode = paramFilterMode;
    this.defaultItem = paramT;
  }
  
  @Override
  public int getCount()
  {
    return this.visibleItems.size();
  }
  
  @Override
  public Filter getFilter()
  {
    if (this.filter == null) {
      // Created once; a null mode falls back to BASIC, and later changes to filterMode do not
      // reach an existing filter.
      this.filter = new ItemFilter(this.filterMode != null ? this.filterMode : FilterMode.BASIC);
    }
    return this.filter;
  }
  
  @Override
  public T getItem(int paramInt)
  {
    return this.visibleItems.get(paramInt);
  }
  
  @Override
  public long getItemId(int paramInt)
  {
    // Ids are positions, so they change whenever filtering changes the visible list.
    return paramInt;
  }
  
  public static enum FilterMode
  {
    BASIC,
    BY_WORDS;
    
    private FilterMode() {}
  }
  
  public class ItemFilter
    extends Filter
  {
    public final FilterableListAdapter.FilterMode mode;
    
    public ItemFilter(FilterableListAdapter.FilterMode paramFilterMode)
    {
      this.mode = paramFilterMode;
    }
    
    // Keeps items whose label, or any word of it, starts with the query
    public final FilterResults matchItems(List<T> paramList, CharSequence paramCharSequence, FilterResults paramFilterResults)
    {
      // Case-insensitive: query and labels are both lowercased.
      String str = paramCharSequence.toString().toLowerCase();
      ArrayList<T> localArrayList1;
      synchronized (FilterableListAdapter.this.lock)
      {
        // Works on a copy taken under the lock.
        localArrayList1 = new ArrayList<T>(paramList);
      }
      int j = localArrayList1.size();
      ArrayList<T> localArrayList2 = new ArrayList<T>();
      for (int i = 0; i < j; i++)
      {
        T localItem = localArrayList1.get(i);
        String localLabel = localItem.getLabel();
        // Items with null or empty labels never match.
        if (FormatUtils.isEmpty(localLabel)) {
          continue;
        }
        String localLowerLabel = localLabel.toLowerCase();
        if (localLowerLabel.startsWith(str))
        {
          localArrayList2.add(localItem);
          continue;
        }
        // Example: query "ma" matches "Old Market" through its second word.
        for (String localWord : localLowerLabel.split("\\s+"))
        {
          if (localWord.startsWith(str))
          {
            localArrayList2.add(localItem);
            break;
          }
        }
      }
      paramFilterResults.values = localArrayList2;
      paramFilterResults.count = localArrayList2.size();
      return paramFilterResults;
    }
    
    @Override
    public FilterResults performFiltering(CharSequence paramCharSequence)
    {
      FilterResults localFilterResults = new FilterResults();
      // A blank query returns a copy of all items.
      if (FormatUtils.isBlankText(paramCharSequence))
      {
        ArrayList<T> localArrayList;
        synchronized (FilterableListAdapter.this.lock)
        {
          localArrayList = new ArrayList<T>(FilterableListAdapter.this.allItems);
        }
        localFilterResults.values = localArrayList;
        localFilterResults.count = localArrayList.size();
      }
      else if (this.mode != FilterableListAdapter.FilterMode.BY_WORDS)
      {
        matchItems(FilterableListAdapter.this.allItems, paramCharSequence, localFilterResults);
      }
      else
      {
        matchItems(FilterableListAdapter.this.allItems, paramCharSequence, localFilterResults);
        // Also take items whose label contains any query word of at least two characters
        String str = paramCharSequence.toString().toLowerCase();
        // This pass scans a copy of allItems; e.g. query "ark road" adds
        // "Park Lane" through "ark".
        ArrayList<T> localSource;
        synchronized (FilterableListAdapter.this.lock)
        {
          localSource = new ArrayList<T>(FilterableListAdapter.this.allItems);
        }
        int j = localSource.size();
        ArrayList<T> localArrayList = new ArrayList<T>((List<T>)localFilterResults.values);
        for (int i = 0; i < j; i++)
        {
          T localItem = localSource.get(i);
          String localRawLabel = localItem.getLabel();
          if (FormatUtils.isEmpty(localRawLabel)) {
            continue;
          }
          String localLabel = localRawLabel.toLowerCase();
          if (!localArrayList.contains(localItem))
          {
            for (String localWord : str.split("\\s+"))
            {
              // One-character query words are ignored.
              if ((localWord.trim().length() >= 2) && (localLabel.contains(localWord)))
              {
                localArrayList.add(localItem);
                break;
              }
            }
          }
        }
        localFilterResults.values = localArrayList;
        localFilterResults.count = localArrayList.size();
      }
      // With no match only the default item is shown, but count stays 0, so publishResults
      // invalidates.
      if ((localFilterResults.count == 0) && (FilterableListAdapter.this.defaultItem != null))
      {
        ArrayList<T> localArrayList = new ArrayList<T>();
        localArrayList.add(FilterableListAdapter.this.defaultItem);
        localFilterResults.values = localArrayList;
      }
      return localFilterResults;
    }
    
    @Override
    public void publishResults(CharSequence paramCharSequence, FilterResults paramFilterResults)
    {
      FilterableListAdapter.this.visibleItems = (List<T>)paramFilterResults.values;
      // A non-empty result notifies a change; an empty one invalidates the data set.
      if (paramFilterResults.count > 0)
      {
        FilterableListAdapter.this.notifyDataSetChanged();
        return;
      }
      FilterableListAdapter.this.notifyDataSetInvalidated();
    }
  }
}
