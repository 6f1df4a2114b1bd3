/*
 * Runs each route fetcher in the background, pairs every non-null result with its destination's
 * packed location, and on the main thread hands the pairs to WidgetRouteCache.saveRoutes. running
 * is set in onPreExecute and cleared in onPostExecute, and subclasses learn through onTaskFinished
 * whether anything was saved.
 */
package app.widget.cache;

import android.content.Context;
import android.os.AsyncTask;

import app.geo2.GeoPoint;
import app.scheduling.RouteInfoFetcher;
import app.scheduling.WidgetRouteInfo;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public abstract class WidgetUpdateTask extends AsyncTask {
    public final Context context;
    /**
     * Written on the main thread; volatile makes the latest value visible to any other thread that
     * reads it.
     */
    public volatile boolean running;

    public abstract void onTaskFinished(boolean saved);

    public WidgetUpdateTask(Context context2) {
        if (context2 != null) {
            this.context = context2;
            String simpleName = getClass().getSimpleName();
            Intrinsics.checkExpressionValueIsNotNull((Object) simpleName, "javaClass.simpleName");
            return;
        }
        // With a null context, construction always ends in the IllegalArgumentException from
        // checkParameterIsNotNull.
        Intrinsics.checkParameterIsNotNull(context2, "context");
        throw null;
    }

    @Override
    public Object doInBackground(Object[] params) {
        // execute must receive a RouteInfoFetcher[] array; a plain Object[] would fail this cast
        // with a ClassCastException.
        RouteInfoFetcher[] fetchers = (RouteInfoFetcher[]) params;
        if (fetchers != null) {
            ArrayList arrayList = new ArrayList<>();
            for (RouteInfoFetcher fetcher : fetchers) {
                // Fetchers run one after another on this background thread, and a null result
                // drops that destination.
                WidgetRouteInfo info = fetcher.call();
                kotlin.Pair pair;
                if (info != null) {
                    pair = new kotlin.Pair<>(GeoPoint.fromCoordinate(fetcher.destination).toPacked(), info);
                } else {
                    pair = null;
                }
                if (pair != null) {
                    arrayList.add(pair);
                }
            }
            // Null when nothing was fetched: with three fetchers that all return null,
            // onPostExecute saves nothing and reports false.
            return !arrayList.isEmpty() ? arrayList : null;
        }
        Intrinsics.checkParameterIsNotNull(fetchers, "data");
        throw null;
    }

    @Override
    public void onPostExecute(Object result) {
        List list = (List) result;
        super.onPostExecute(list);
        this.running = false;
        if (list != null) {
            WidgetRouteCache.INSTANCE.saveRoutes(list, this.context);
        }
        onTaskFinished(list != null);
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        this.running = true;
    }
}
