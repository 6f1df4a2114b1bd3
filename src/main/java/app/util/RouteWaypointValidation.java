/*
 * Result of validating route waypoints, with the string resource to show on failure; VALIDATED
 * carries a null message resource.
 */
package app.util;

import app.resources.StringResources;

public enum RouteWaypointValidation {
        NEIGHBOUR_DUPLICATION(StringResources.route_waypoints_validation_neighbour_duplication),
        VALIDATED(null);

        public final Integer messageRes;

        RouteWaypointValidation(Integer messageRes){
            this.messageRes = messageRes;
        }

        public boolean isValidated() {
            return this == VALIDATED;
        }
    }
