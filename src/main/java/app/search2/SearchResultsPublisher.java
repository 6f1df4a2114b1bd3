/*
 * Receives job callbacks and passes them on to subscribers held in a WeakSet. Errors go straight
 * to each subscriber. A free search result is first handed to JobUtils.dispatchResult, then
 * wrapped with its job's query as SearchResults and sent to each subscriber.
 */
package app.search2;

import com.welrira.ui.utils.PointListItem;
import com.welrira.utils.freesearch.QueryParams;

import app.error.ResourceError;
import app.job.JobListenerAdapter;
import app.job.JobUtils;
import app.request.CancelableTask;
import app.request.FreeSearchOperation;
import app.util.WeakSet;

import java.util.Iterator;
import java.util.List;

public final class SearchResultsPublisher extends JobListenerAdapter implements SearchTag {
   public final WeakSet<SearchResultsListener> subscribers = new WeakSet<>();

   @Override
   public void onError(CancelableTask job, ResourceError error) {
      // A null error is dropped without notifying anyone.
      if (error != null) {
         Iterator<SearchResultsListener> iterator = subscribers.iterator();
         while (iterator.hasNext()) {
            iterator.next().onError(error);
         }
      }
   }

   @Override
   public void onResult(CancelableTask job, Object result) {
      // The casts assume the job is a FreeSearchOperation and the result a List; any other type
      // throws ClassCastException here.
      this.onData((FreeSearchOperation) job, (List) result);
   }

   public void subscribe(SearchResultsListener subscriber) {
      subscribers.add(subscriber);
   }

   public void onData(FreeSearchOperation job, List<? extends PointListItem> results) {
      JobUtils.dispatchResult(this, job, results);
      // If results or job is null, subscribers hear nothing, but dispatchResult has already been
      // called with them.
      if (results != null && job != null) {
         QueryParams query = job.queryParams;
         SearchResults searchResults = new SearchResults(query, results);
         Iterator<SearchResultsListener> iterator = subscribers.iterator();
         while (iterator.hasNext()) {
            iterator.next().onSearchResults(searchResults);
         }
      }
   }
}
