/*
 * Holds base and alternative routes with optional info; when info is given, its summaries must
 * number exactly as many as both lists together.
 */
package app.manager;

import com.welrira.services.navigation.RouteAlternativesInfo;

import java.util.List;

public class RouteAlternatives {
    public final RouteAlternativesInfo info;
    public final List<RouteSection> baseRoutes;
    public final List<AlternativeRoute> alternativeRoutes;

    public RouteAlternatives(RouteAlternativesInfo info, List<RouteSection> baseRoutes, List<AlternativeRoute> alternativeRoutes) {
        if (info != null) {
            int summaryCount = info.getSummaries().size();
            int expectedCount = baseRoutes.size() + alternativeRoutes.size();
            // Example: 1 base and 2 alternative routes need 3 summaries; null info skips the
            // check.
            if (summaryCount != expectedCount) {
                throw new IllegalArgumentException();
            }
        }

        this.info = info;
        this.baseRoutes = baseRoutes;
        this.alternativeRoutes = alternativeRoutes;
    }
}
