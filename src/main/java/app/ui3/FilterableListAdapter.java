/*
 * List adapter over labelled items whose visible subset is narrowed by a text query on the
 * filter's background thread. allItems keeps the full list while publishResults replaces
 * visibleItems; both start as the list passed in. A blank query restores every item. BASIC keeps
 * items whose label or one of its words starts with the query, and BY_WORDS also adds items whose
 * label contains any query word of two or more characters. Lists are copied under a shared lock
 * before scanning, and an optional default item stands in when nothing matches.
 */
package app.ui3;

import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import app.util.FormatUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class FilterableListAdapter<T extends Labeled>
  extends BaseAdapter
  implements Filterable
{
  public final Context context;
  /**
   * Used as the sole visible item when filtering finds no match; null turns that fallback off.
   */
  public T defaultItem;
  public FilterMode filterMode;
  public ItemFilter filter;
  /**
   * Guards the list copies taken by performFiltering and matchItems.
   */
  public final Object lock = new Object();
  public List<T> allItems;
  /**
   * Backs getCount and getItem; publishResults reassigns it rather than mutating it.
   */
  public List<T> visibleItems;
  
  public FilterableListAdapter(Context context, List<T> items, FilterMode filterMode, T defaultItem)
  {
    this.context = context;
    this.allItems = items;
    this.visibleItems = items;
    this.filterMode = filterMode;
    this.defaultItem = defaultItem;
  }
  
  @Override
  public int getCount()
  {
    return this.visibleItems.size();
  }
  
  @Override
  public Filter getFilter()
  {
    // Built once on first use. A null filterMode falls back to BASIC, and later changes to
    // filterMode do not reach an existing filter.
    if (this.filter == null) {
      this.filter = new ItemFilter(this.filterMode != null ? this.filterMode : FilterMode.BASIC);
    }
    return this.filter;
  }
  
  @Override
  public T getItem(int position)
  {
    return this.visibleItems.get(position);
  }
  
  @Override
  public long getItemId(int position)
  {
    // Ids are positions in the visible list, so the same item gets a different id after the filter
    // changes.
    return position;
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
    
    public ItemFilter(FilterableListAdapter.FilterMode mode)
    {
      this.mode = mode;
    }
    
    // Keeps items whose label, or any word of it, starts with the query
    public final FilterResults matchItems(List<T> items, CharSequence constraint, FilterResults results)
    {
      // Lowercasing both query and label makes matching case-insensitive, so "ma" matches "Main
      // Street".
      String query = constraint.toString().toLowerCase();
      ArrayList<T> snapshot;
      synchronized (FilterableListAdapter.this.lock)
      {
        snapshot = new ArrayList<T>(items);
      }
      int j = snapshot.size();
      ArrayList<T> matches = new ArrayList<T>();
      for (int i = 0; i < j; i++)
      {
        T localItem = snapshot.get(i);
        String localLabel = localItem.getLabel();
        // Items with a null or empty label never match.
        if (FormatUtils.isEmpty(localLabel)) {
          continue;
        }
        String localLowerLabel = localLabel.toLowerCase();
        // The whole-label prefix is tried first; for "Main Street", the query "st" fails here and
        // then matches through the word loop.
        if (localLowerLabel.startsWith(query))
        {
          matches.add(localItem);
          continue;
        }
        // Label words are split on runs of whitespace, and the break keeps an item from being
        // added twice.
        for (String localWord : localLowerLabel.split("\\s+"))
        {
          if (localWord.startsWith(query))
          {
            matches.add(localItem);
            break;
          }
        }
      }
      results.values = matches;
      results.count = matches.size();
      return results;
    }
    
    @Override
    public FilterResults performFiltering(CharSequence constraint)
    {
      FilterResults results = new FilterResults();
      // A blank query yields a copy of every item rather than the live list.
      if (FormatUtils.isBlankText(constraint))
      {
        ArrayList<T> allCopy;
        synchronized (FilterableListAdapter.this.lock)
        {
          allCopy = new ArrayList<T>(FilterableListAdapter.this.allItems);
        }
        results.values = allCopy;
        results.count = allCopy.size();
      }
      else if (this.mode != FilterableListAdapter.FilterMode.BY_WORDS)
      {
        // Any mode other than BY_WORDS takes only the prefix pass.
        matchItems(FilterableListAdapter.this.allItems, constraint, results);
      }
      else
      {
        matchItems(FilterableListAdapter.this.allItems, constraint, results);
        // Also take items whose label contains any query word of at least two characters
        String query = constraint.toString().toLowerCase();
        // This pass scans a copy of allItems; e.g. query "ark road" adds
        // "Park Lane" through "ark".
        ArrayList<T> localSource;
        synchronized (FilterableListAdapter.this.lock)
        {
          localSource = new ArrayList<T>(FilterableListAdapter.this.allItems);
        }
        int j = localSource.size();
        // Starts from the prefix matches, so the containment pass only appends items not already
        // there.
        ArrayList<T> matches = new ArrayList<T>((List<T>)results.values);
        for (int i = 0; i < j; i++)
        {
          T localItem = localSource.get(i);
          String localRawLabel = localItem.getLabel();
          if (FormatUtils.isEmpty(localRawLabel)) {
            continue;
          }
          String localLabel = localRawLabel.toLowerCase();
          // Skipping items already present keeps each item once in the result.
          if (!matches.contains(localItem))
          {
            for (String localWord : query.split("\\s+"))
            {
              // Query words shorter than two characters are ignored, so the query "a" adds nothing
              // in this pass, and neither does the empty first word left by leading spaces.
              if ((localWord.trim().length() >= 2) && (localLabel.contains(localWord)))
              {
                matches.add(localItem);
                break;
              }
            }
          }
        }
        results.values = matches;
        results.count = matches.size();
      }
      // count stays 0 for the fallback, so publishResults invalidates the data, yet visibleItems
      // still becomes the single default item.
      if ((results.count == 0) && (FilterableListAdapter.this.defaultItem != null))
      {
        ArrayList<T> fallback = new ArrayList<T>();
        fallback.add(FilterableListAdapter.this.defaultItem);
        results.values = fallback;
      }
      return results;
    }
    
    @Override
    public void publishResults(CharSequence constraint, FilterResults results)
    {
      // Runs on the UI thread, and the list is swapped before observers are notified.
      FilterableListAdapter.this.visibleItems = (List<T>)results.values;
      if (results.count > 0)
      {
        FilterableListAdapter.this.notifyDataSetChanged();
        return;
      }
      FilterableListAdapter.this.notifyDataSetInvalidated();
    }
  }
}
