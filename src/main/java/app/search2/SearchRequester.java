package app.search2;

import android.app.Activity;

import app.core.service.AppServices;
import app.job.JobExecutor;
import app.listing.BaseActivity;
import app.preferences.DefaultPreferences;
import app.util.ActivityListener;

import com.welrira.utils.freesearch.QueryParams;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SearchRequester implements SearchMarker, ActivityListener {
   public final SearchResultsConnector jobStateListener;
   public AppServices support;
   public JobExecutor jobExecutor;
   // action deferred until an activity is connected
   public Function0<Unit> suspendedAction;
   public final SearchResultsPublisher searchResultsProvider;
   public BaseActivity internalActivity;

   public void search(final QueryParams query) {
      // runs the search right away when an activity is connected, otherwise defers it
      Function2<JobExecutor, AppServices, Unit> safe = new Function2<JobExecutor, AppServices, Unit>() {
         @Override
         public Unit invoke(JobExecutor jobExecutor, AppServices freeSearchSupport) {
            SearchJobAction action = new SearchJobAction(SearchRequester.this, query, jobExecutor, freeSearchSupport);
            if (internalActivity == null) {
               suspendedAction = action;
            } else {
               action.invoke();
            }
            return Unit.INSTANCE;
         }
      };
      JobExecutor jobExecutor = this.getJobExecutor();
      AppServices support = this.support;
      // Without both a job executor and search support the query is dropped, not deferred.
      if (jobExecutor != null && support != null) {
         safe.invoke(jobExecutor, support);
      }
   }

   @Override
   public void connectToActivity(Activity activity) {
      // Every screen connects when its service is bound.
      this.internalActivity = (BaseActivity) activity;
      // Searches run on the connected activity's service, which is bound by now.
      com.welrira.services.context.ContextService service = this.internalActivity.getContextService();
      if (service != null) {
         this.jobExecutor = service.getJobExecutor();
         this.support = service;
         // The search jobs' results are delivered to the connector registered for them (a result
         // that came while no screen was connected is delivered now).
         this.jobExecutor.attach(this.jobStateListener, false);
      }
      Function0<Unit> action = this.suspendedAction;
      // The activity is set before the deferred action runs, so the action runs at once instead of
      // deferring itself again.
      if (action != null) {
         action.invoke();
      }

      this.suspendedAction = null;
   }

   @Override
   public void disconnectFromActivity() {
      // Searches started after this wait in suspendedAction until the next connect; their results
      // wait in the executor too.
      this.internalActivity = null;
      if (this.jobExecutor != null)
         this.jobExecutor.removeListener(this.jobStateListener);
   }

   public JobExecutor getJobExecutor() {
      return this.jobExecutor;
   }

   public SearchRequester(SearchResultsPublisher searchResultsProvider, DefaultPreferences preferences) {
      this.searchResultsProvider = searchResultsProvider;
      // The connector hands this same publisher to free search jobs, so their results reach its
      // subscribers.
      this.jobStateListener = new SearchResultsConnector(this.searchResultsProvider);
   }
}
