/*
 * Empty marker interface; VisibilityTracker keeps one as its source and casts it to
 * MapSearchFragment.
 */
package app.animation;

public interface AnimationListener {
}
