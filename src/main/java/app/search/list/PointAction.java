/*
 * Action attached to a point; only the POINT and MY_SAVED_LOCATION types are navigable.
 */
package app.search.list;

public interface PointAction {

    enum PointActionType {
        MY_SAVED_LOCATION,
        POINT,
        HINT,
        ADD_HOME;

        private PointActionType() {
        }

        public boolean isNavigable() {
            return this == POINT || this == MY_SAVED_LOCATION;
        }
    }

    PointActionType getAction();
}
