package app.model2;

/**
 * Lock held on a route. Among locked routes, tap selection takes the one with the highest
 * priority.
 */
public class RouteLock {
    public final double priority;

    public RouteLock(double priority) {
        this.priority = priority;
    }
}
