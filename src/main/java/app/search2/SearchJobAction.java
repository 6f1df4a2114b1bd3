package app.search2;

import com.welrira.utils.freesearch.QueryParams;

import app.core.service.AppServices;
import app.helper.SearchMessages;
import app.job.JobExecutor;
import app.request.FreeSearchOperation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Starts one free search for the query through the job executor, with the progress message shown
 * over the requester's activity; the results go to the requester's publisher. It must run while an
 * activity is connected.
 */
public final class SearchJobAction extends Lambda<Unit> implements Function0<Unit> {
    public final SearchRequester requester;
    public final QueryParams query;
    public final JobExecutor jobExecutor;
    public final AppServices support;

    public SearchJobAction(SearchRequester requester, QueryParams query, JobExecutor jobExecutor, AppServices support) {
        super(0);
        this.requester = requester;
        this.query = query;
        this.jobExecutor = jobExecutor;
        this.support = support;
    }

    @Override
    public Unit invoke() {
        String message = SearchMessages.buildSearchMessage(requester.internalActivity.getResources(), query);
        jobExecutor.executeNamedJob(new FreeSearchOperation(support, query), requester.jobStateListener, message);
        return Unit.INSTANCE;
    }
}
