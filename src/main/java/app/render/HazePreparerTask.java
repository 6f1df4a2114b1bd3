/*
 * Background job that positions a batch of hazes for one route section and then hands them to the
 * render buffer's queue. On success it queues, in order, the swap of the owner's preparedHazes and
 * a BuildTask for the same list. On any exception it reports and logs the error, then tells the
 * listener that no list arrived. Owner and listener must be HazePreparer instances, or the casts
 * throw, and call returns null on both paths.
 */
package app.render;

import app.core.service.HazeStatistics;
import app.manager.RouteSection;
import app.map.render.MapRenderBuffer;
import app.ui.balloon.contract.Anchorable;
import app.ui.balloon.contract.Lockable;
import app.ui.balloon.contract.Renderable;
import app.ui.balloon.contract.Rotatable;

import java.util.List;
import java.util.concurrent.Callable;

public class HazePreparerTask implements Callable {

    public final Lockable listener;
    public final Lockable owner;

    public final PinLayouter hazeSource;
    public List<Renderable> hazes;
    public final Anchorable cacheSource;
    public final Rotatable binder;

    public final RouteSection routeRef;
    public final boolean isFinal;
    public MapRenderBuffer dispatcher;

    public HazePreparerTask(Lockable owner,
                            PinLayouter layouter,
                            Lockable listener,
                            List<Renderable> hazes,
                            Anchorable cacheSource,
                            Rotatable binder,
                            RouteSection routeRef,
                            boolean isFinal,
                            MapRenderBuffer dispatcher) {
        this.owner = owner;
        this.hazeSource = layouter;
        this.listener = listener;
        this.hazes = hazes;
        this.cacheSource = cacheSource;
        this.isFinal = isFinal;
        this.routeRef = routeRef;
        this.binder = binder;
        this.dispatcher = dispatcher;
    }

    @Override
    public Object call() {
        try {
            hazeSource.layout(hazes, routeRef, isFinal);
            HazeStatistics.getInstance().positionedHazesCount++;
        } catch (Exception ex) {
            ((HazeErrorReporter) binder).report(Thread.currentThread(), ex);
            LOG.error("", ex);
            ((HazePreparer) listener).setRenderedHazes(null);
            return null;
        }

        // Enqueued ahead of the build task on the same queue and holding the same list.
        dispatcher.enqueue(() -> {
            ((HazePreparer) owner).preparedHazes = hazes;
        });

        BuildTask buildTask = new BuildTask(hazes, cacheSource, listener, binder);
        dispatcher.enqueue( buildTask);
        return null;
    }

    public static final org.slf4j.Logger LOG = org.slf4j.LoggerFactory.getLogger(HazePreparerTask.class);

}
