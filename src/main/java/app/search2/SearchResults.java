/*
 * Holds one free-search query together with the list items it produced. Both fields are final.
 * Equality, hashing and toString all use both fields, and two null fields of the same kind count
 * as equal.
 */
package app.search2;

import com.welrira.ui.utils.PointListItem;
import com.welrira.utils.freesearch.QueryParams;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class SearchResults {
   public final QueryParams query;
   public final List<PointListItem> results;

   @Override
   public String toString() {
      return "SearchResults(query=" + this.query + ", results=" + this.results + ")";
   }

   @Override
   public int hashCode() {
      // A null field hashes as 0, so a query hashing to 7 with a null list gives 7 * 31 + 0 = 217.
      return ((this.query != null ? this.query.hashCode() : 0) * 31 + (this.results != null ? this.results.hashCode() : 0));
   }

   @Override
   public boolean equals(Object other) {
      if (this != other) {
         if (other instanceof SearchResults) {
            SearchResults that = (SearchResults)other;
            if (Intrinsics.areEqual(this.query, that.query) && Intrinsics.areEqual(this.results, that.results)) {
               return true;
            }

            return false;
         }

         return false;
      }

      return true;
   }

   public SearchResults(QueryParams query, List<? extends PointListItem> results) {
      this.query = query;
      // The cast only narrows the wildcard type; the caller's list is stored as is, not copied.
      this.results = (List<PointListItem>) results;
   }
}
