/*
 * Runs a free-text search for a search context as a zero-argument Kotlin function. When invoked,
 * it reads the context's query params, derives the search phrase, target coordinate and route
 * filter from them, and hands a new FreeSearchOperation to the job executor along with a progress
 * message. It always returns Unit.
 */
package app.search2;

import com.welrira.utils.freesearch.QueryParams;

import app.listing.BaseActivity;
import app.job.JobExecutor;
import app.request.FreeSearchOperation;
import app.core.service.AppServices;
import app.geo2.Coordinate;
import app.model2.HashWrapper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.helper.SearchMessages;

public final class RunSearchLambda extends Lambda<Object> implements Function0<Object> {
    public final SearchRunContext outer;
    public final JobExecutor searchController;
    public final AppServices resultsProvider;

    @Override
    public Object invoke() {
        BaseActivity act = outer.fragment.callbacks;
        // With no attached callbacks activity, the search is skipped and nothing is shown.
        if (act != null) {
            QueryParams params = outer.params;
            String query = params.text;
            String phrase = FreeSearchOperation.extractSearchToken(params);
            Coordinate target = params.resolveTarget();
            HashWrapper filter = params.routeToken;
            searchController.executeWithDialogMessage(
                    new FreeSearchOperation(resultsProvider, query, phrase, target, filter, null, params, 20),
                    outer.fragment.mapHost,
                    act,
                    SearchMessages.buildSearchMessage(act.getResources(), outer.params)
            );
        }

        return Unit.INSTANCE;
    }

    public RunSearchLambda(SearchRunContext outer, JobExecutor searchController, AppServices resultsProvider) {
        // Arity 0 matches Function0, whose invoke takes no arguments.
        super(0);
        this.outer = outer;
        this.searchController = searchController;
        this.resultsProvider = resultsProvider;
    }
}
