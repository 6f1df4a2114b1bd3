/*
 * Case-insensitive prefix filter over a fixed list of strings that refills an ArrayAdapter.
 * performFiltering lowercases the prefix and each original entry with the default locale and keeps
 * the entries that start with it. publishResults then swaps the adapter's contents for those
 * matches, or only signals invalidation when nothing matched.
 */
package app.ui3

import android.widget.ArrayAdapter
import android.widget.Filter
import app.util.ViewUtils
import java.util.Locale

class StringFilter(private val originalValues: List<String>,
                   private val adapter: ArrayAdapter<String>): Filter() {
    val values by ViewUtils.createLazy { originalValues.toMutableList() }

    private object ResultsFactory: () -> FilterResults {
        override fun invoke(): FilterResults {
            return FilterResults()
        }
    }

    override fun performFiltering(prefix: CharSequence): Filter.FilterResults {
        val prefixString = prefix.toString().toLowerCase(Locale.getDefault())
        val localValues = originalValues.toMutableList()
        val results by ViewUtils.createLazy(ResultsFactory)
        val count = localValues.size
        val newValues = mutableListOf<String>()
        localValues.filterTo(newValues) {
            it.toLowerCase(Locale.getDefault()).let { compare ->
                compare.startsWith(prefixString)
            }
        }
        results.values = newValues
        results.count = newValues.size
        return results
    }

    override fun publishResults(constraint: CharSequence, results: Filter.FilterResults) {
        // With zero matches the old items stay in the adapter; e.g. prefix "zz" against ["apple",
        // "avocado"] only invalidates.
        if (results.count > 0) {
            adapter.clear()
            adapter.addAll(results.values as List<String>)
            adapter.notifyDataSetChanged()
        } else {
            adapter.notifyDataSetInvalidated()
        }
    }
}
