/*
 * Backs an Android list adapter whose rows come from filtering a HintIndex that it holds only
 * through a weak reference. The Filter is built on first use. Its performFiltering runs off the UI
 * thread and, steered by the subclass hooks matchesQuery and isHintsEnabled, gathers some mix of
 * all stored hints, a ranked top 20, and prefix matches for each query part collected across the
 * index roots. publishResults then refills the list returned by getItemList and refreshes the
 * view. getItem remembers the last position it was asked for, so -1 means the previously selected
 * row.
 */
package app.search.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import app.hints.Hint;
import app.hints.HintData;
import app.hints.search.index.HintEncoder;
import app.hints.search.index.HintIndex;
import app.hints.search.index.HintMatch;
import app.hints.search.index.HintRanker;
import app.hints.search.index.lang.DefaultHintSplitter;
import app.hints.search.index.lang.HintSplitter;
import app.search3.RollingHashMatcher;
import app.core.service.AppServices;
import app.core.service.LocaleResolver;
import app.model2.FavoriteLocation;
import app.model2.HashWrapper;
import app.graphics.DrawableFactory;
import app.job.JobExecutor;
import automaton.tables.CharClassTable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public abstract class BaseSearchAdapter extends BaseAdapter implements Filterable {
    public final LayoutInflater inflater;
    /**
     * Supplies the current locale and the localeParsers map that performFiltering uses to pick a
     * HintSplitter for each language.
     */
    public final LocaleResolver settings;
    public final DrawableFactory helper;

    public void onDataChanged() {

    }

    /**
     * Built on the first getFilter call and reused for every later query.
     */
    public Filter filter;
    /**
     * Weak, so the adapter never keeps the index alive. It starts with no referent, and while
     * get() returns null every filter pass yields an empty result.
     */
    public WeakReference<HintIndex> observer;

    /**
     * Rows drawn by the adapter; getCount and getItem read this list, and HintsAdapter returns
     * this same list from getItemList, so publishResults refills it in place.
     */
    public ArrayList<Hint> items;

    public BaseSearchAdapter(Context context, LocaleResolver settings, DrawableFactory helper) {
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.settings = settings;
        this.helper = helper;

        items = new ArrayList<Hint>();

        observer = new WeakReference<HintIndex>(null);
    }

    /**
     * Only notifies observers and does not rerun the filter, so rows computed against the old
     * index stay until the next filter pass.
     */
    public void setDataSource(HintIndex hashIndex) {
        observer = new WeakReference<HintIndex>(hashIndex);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    /**
     * Must return the mutable list that backs the rows, because publishResults clears it and adds
     * to it in place.
     */
    public abstract List<Hint> getItemList();

    /**
     * When false, the prefix search over the index roots for each query part is skipped entirely.
     */
    public abstract boolean isHintsEnabled();

    /**
     * Decides for each query whether hints from the index, either all of them or the ranked top
     * 20, are included.
     */
    public abstract boolean matchesQuery(CharSequence sequence);

    public int selectedPosition = -1; // last position passed to getItem, used when -1 is requested

    @SuppressLint("DefaultLocale")
    @Override
    public Filter getFilter() {
        if (filter == null)
            filter = new Filter() {
                @Override
                public void publishResults(CharSequence constraint, FilterResults results) {
                    // Runs on the UI thread after performFiltering; because the list is cleared
                    // first, a null or zero-count result leaves no rows.
                    List<Hint> list = getItemList();
                    list.clear();

                    if (results != null && results.count > 0) {
                        list.addAll((Collection<Hint>) results.values);
                    }
                    notifyDataSetChanged();
                }

                @Override
                public FilterResults performFiltering(CharSequence constraint) {
                    // A null constraint is treated as the empty query, so it still goes through
                    // the index lookup.
                    if (constraint == null)
                        constraint = "";
                    FilterResults filterResults = new FilterResults();

                    // Read once into a local, so the index cannot be collected partway through
                    // this pass.
                    HintIndex hashIndex = observer.get();
                    if (hashIndex != null) {
                        final ArrayList<Object> result = new ArrayList<Object>();

                        // Lower-cased with the default locale, which is why the DefaultLocale lint
                        // warning is suppressed on getFilter.
                        String name = constraint.toString().toLowerCase();
                        boolean hinting = matchesQuery(constraint);
                        boolean showHints = isHintsEnabled();

                        // The splitter is chosen by language code, such as "de"; a language with
                        // no entry falls back to DefaultHintSplitter.
                        HintSplitter splitter = settings.localeParsers.get(settings.getLocale().getLanguage());
                        if (splitter == null) {
                            splitter = new DefaultHintSplitter();
                        }
                        // exact match: all stored hints
                        if (hashIndex.containsExact(name)) {
                            // An exact hit on the whole query skips ranking and part matching. It
                            // returns every stored hint when hinting is on and an empty result
                            // otherwise.
                            if (hinting) {
                                for (HintData hint : hashIndex.hints) {
                                    result.add(hint);
                                }
                            }
                        } else {
                            if (hinting) {
                                RollingHashMatcher matcher = new RollingHashMatcher(name);
                                List<Hint> hintItems = new HintRanker().rank(hashIndex.hints, matcher);
                                // Caps the ranked hints at 20: with 7 ranked entries all 7 are
                                // kept, with 35 only the first 20.
                                result.addAll(hintItems.subList(0, Math.min(hintItems.size(), 20)));
                            }

                            // matching the query parts in the index, ranking output
                            if (showHints) {
                                List items = new ArrayList();
                                List<HintMatch> partialItems;

                                // Set only when a later query part adds matches after an earlier
                                // part already did; that is the one case where the combined list
                                // is re-sorted.
                                boolean split = false;
                                String query = name;
                                for (String s : splitter.split(query, hashIndex)) {
                                    CharClassTable tokenizer = hashIndex.tokenizer;
                                    // A part the index already contains exactly, or an index with
                                    // no tokenizer, adds no prefix matches.
                                    if (tokenizer != null && !hashIndex.containsExact(s)) {
                                        // Fixed capacity of maxMatches; slots left null when fewer
                                        // matches are found are dropped below.
                                        HintMatch[] matches = new HintMatch[hashIndex.maxMatches];
                                        byte[] key = HintEncoder.encode(s);
                                        // Working buffer for collect, seeded with the key before
                                        // each call and sized key.length + 20.
                                        byte[] buffer = new byte[key.length + 20];
                                        // Roots are walked from last to first; pos starts one past
                                        // the end and is decremented at the top of the loop.
                                        int pos = hashIndex.roots.length;
                                        int count = 0;
                                        search:
                                        while (true) {
                                            pos--;
                                            if (pos < 0) {
                                                break;
                                            }
                                            int root = hashIndex.roots[pos];
                                            int weight = hashIndex.weightOf(root);
                                            int node = hashIndex.find(root, key);
                                            // A zero node means the key is absent from this root,
                                            // so the root adds nothing.
                                            if (node != 0) {
                                                int added;
                                                // A terminal node means the key itself is a complete
                                                // entry, so it takes the next slot with this root's
                                                // weight.
                                                if (hashIndex.tokenizer.isTerminal(node)) {
                                                    added = count + 1;
                                                    matches[count] = new HintMatch(key, key.length, weight);
                                                } else {
                                                    added = count;
                                                }
                                                // Descendants are collected only while slots remain
                                                // and the node is not a leaf; collect fills from
                                                // index added and returns the new count.
                                                if (added < matches.length && !hashIndex.tokenizer.isLeaf(node)) {
                                                    System.arraycopy(key, 0, buffer, 0, key.length);
                                                    count = hashIndex.collect(matches, added, weight, node, buffer, key.length);
                                                } else {
                                                    count = added;
                                                }
                                            }
                                            // Scanning continues until the array is full; running
                                            // out of roots leaves through the pos < 0 check with a
                                            // partly filled array.
                                            if (count != matches.length) {
                                                continue;
                                            }
                                            // the array is full: keep a slot for the exact match if it was left out
                                            if (hashIndex.indexOfExact(matches, count, key) < 0) {
                                                int exactNode;
                                                do {
                                                    if (--pos < 0) {
                                                        break search;
                                                    }
                                                    exactNode = hashIndex.find(hashIndex.roots[pos], key);
                                                } while (!(exactNode != 0 && hashIndex.tokenizer.isTerminal(exactNode)));
                                                matches[count - 1] = new HintMatch(s, hashIndex.weightOf(hashIndex.roots[pos]));
                                            }
                                            break;
                                        }

                                        partialItems = new ArrayList<HintMatch>();
                                        for (int j = 0; j < matches.length; j++) {
                                            if (matches[j] != null) {
                                                partialItems.add(matches[j]);
                                            }
                                        }

                                        // the exact match goes first
                                        int exact = hashIndex.indexOfExact(matches, count, key);
                                        // Example: with the exact match at index 2 in [a, b,
                                        // exact, c], the list becomes [exact, a, b, c].
                                        if (exact >= 0) {
                                            HintMatch first = partialItems.get(exact);
                                            partialItems.remove(exact);
                                            partialItems.add(0, first);
                                        }
                                    } else {
                                        partialItems = Collections.emptyList();
                                    }

                                    if (!partialItems.isEmpty() && !items.isEmpty()) {
                                        split = true;
                                    }
                                    items.addAll(partialItems);
                                }

                                if (split) {
                                    // Uses the items' natural ordering so matches from different
                                    // parts interleave; when only one part contributes, its
                                    // exact-first order is kept.
                                    Collections.sort(items);
                                }

                                result.addAll(items);
                            }
                        }

                        filterResults.count = result.size();
                        filterResults.values = result;
                    } else {
                        // With no index, an empty list is reported rather than null values.
                        filterResults.count = 0;
                        filterResults.values = Collections.emptyList();
                    }

                    return filterResults;
                }
            };
        return filter;
    }

    @Override
    public Hint getItem(int pos) {
        // A pos of -1 re-reads selectedPosition; any other pos is stored first. With 5 items,
        // getItem(3) returns item 3, a later getItem(-1) returns item 3 again, and getItem(7)
        // stores 7 and returns null.
        return (pos != -1 ? selectedPosition = pos : selectedPosition) >= 0 && items.size() > selectedPosition ? items.get(selectedPosition) : null;
    }

    @Override
    public long getItemId(int pos) {
        // Ids are positions, so the same id can refer to different rows after another filter pass.
        return pos;
    }

    public void onItemSelected(String query, HashWrapper positionHash, AppServices context, JobExecutor executor, FavoriteLocation flux) {

    }
}
