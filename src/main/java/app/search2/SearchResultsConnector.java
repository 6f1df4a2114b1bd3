/*
 * A job factory whose only job is choosing listeners. Free search tasks get the shared results
 * publisher, and every other task gets null. runJob does nothing.
 */
package app.search2;

import app.job.JobFactory;
import app.job.JobListener;
import app.request.CancelableTask;
import app.request.FreeSearchOperation;

/**
 * Hands out the results publisher as the listener of free search jobs.
 */
public class SearchResultsConnector implements JobFactory {
    public final SearchResultsPublisher resultsProvider;

    public SearchResultsConnector(SearchResultsPublisher resultsProvider) {
        this.resultsProvider = resultsProvider;
    }

    @Override
    public <V, T extends CancelableTask<V>> void runJob(String name, boolean exclusive, T task) {

    }

    @Override
    public  <V, T extends CancelableTask<V>> JobListener<V, T> createListener(T task) {
        if (task instanceof FreeSearchOperation) {
            // The raw cast is needed because the publisher is not generic in V and T; callers
            // receive it typed as their own listener.
            return (JobListener<V, T>) (JobListener) resultsProvider;
        } else {
            return null;
        }
    }
}
