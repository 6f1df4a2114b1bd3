/*
 * Declares an empty interface that RouteSnapper implements without gaining any methods.
 */
package app.snap.result;

public interface SnapBase {

}
