/*
 * Priority levels are declared in ascending order, LOW to HIGH, so comparing ordinals ranks them.
 */
package navi.ui.route.dialog;

public interface Prioritized {

    public static enum Priority {
        LOW, MEDIUM, HIGH;
    }

}
