/*
 * Eases a reversible animation and turns its progress into render parameters for one route program
 * state. Each update call first moves the animation, then reads its progress and writes
 * visibility, a width scale and three weights into the shared state object. Selected and
 * unselected items use different interpolation endpoints.
 */
package app.render;

import app.util.GeoMath;
import app.anim.curve.LinearCurve;
import app.anim.curve.ReversibleAnimation;

public class Animator2 {
    public final ReversibleAnimation spring;
    public final RouteProgram.ProgramState state;
    public boolean paused;

    public Animator2() {
        // Progress from this animation drives every value update writes.
        spring = new ReversibleAnimation(LinearCurve.INSTANCE, 0.2);
        state = new RouteProgram.ProgramState();
    }

    public void update(double frame, boolean selected, boolean enabled) {
        // Only a running spring is stepped by frame. A stopped one is driven forward when
        // paused and reversed otherwise.
        if (spring.isRunning())
            spring.animation.advance(frame);
        else if (paused)
            spring.forwardByDuration();
        else spring.reverseByDuration();

        // Values below are taken after the animation has moved this frame, so they reflect the new
        // progress.
        double position = spring.animation.progress;
        double scale, strokeWidth, highlight, origamiWeight;
        if (selected) {
            scale = 1;
            strokeWidth = GeoMath.lerp(1, 0, position);
            highlight = GeoMath.lerp(1, 0, position);
            origamiWeight = GeoMath.lerp(1, 1, position);
        } else {
            // Unselected items scale from 0.75 at progress 0 to 1 at progress 1; at 0.5 this gives
            // 0.875.
            scale = position * .25f + .75f;
            strokeWidth = GeoMath.lerp(.1f, 0, position);
            highlight = GeoMath.lerp(.1f, 0, position);
            origamiWeight = GeoMath.lerp(.2f, 1, position);
        }
        state.visible = enabled;
        state.width = (float) scale;
        // The three values go into points in a fixed order: stroke width, highlight, then origami
        // weight.
        state.points = new float[]{
                (float) strokeWidth,
                (float) highlight,
                (float) origamiWeight
        };
    }
}
