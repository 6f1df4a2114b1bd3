/*
 * Hands out executors that run submitted tasks one at a time on a single thread made by the given
 * factory.
 */
package app.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import app.events.SearchEventMarker;

public class SingleThreadExecutorFactory implements SearchEventMarker {


    public ExecutorService newExecutor(ThreadFactory threadFactory) {
        return Executors.newSingleThreadExecutor(threadFactory);
    }

}
