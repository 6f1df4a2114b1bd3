/*
 * Holds one particle's starting point, launch impulse and gravity, together with its changing
 * position, time and velocity. The copy constructor duplicates every field.
 */
package app.render;

public class ParticleState {
    public final float originX;
    public final float originY;
    public final float scaleX;
    public final float scaleY;
    public final float gravity;
    public final float decay;
    public final float damping;

    public float currentX;
    public float currentY;
    public double time;
    public float velocityX;
    public float velocityY;

    public ParticleState(float startX, float startY, float impulseX, float impulseY, float gravity) {
        this.originX = startX;
        this.originY = startY;
        this.scaleX = impulseX;
        this.scaleY = impulseY;
        this.currentX = originX;
        this.currentY = originY;
        this.gravity = gravity;
        // decay and damping are the impulse scaled by -0.5/gravity. Impulse 4 with gravity 2 gives
        // -1. Float division by a zero gravity yields an infinite coefficient rather than an
        // exception.
        float coefficient = -0.5f / gravity;
        this.decay = impulseX * coefficient;
        this.damping = impulseY * coefficient;
    }

    public ParticleState(ParticleState source) {
        this.originX = source.originX;
        this.originY = source.originY;
        this.scaleX = source.scaleX;
        this.scaleY = source.scaleY;
        this.currentX = source.currentX;
        this.currentY = source.currentY;
        this.gravity = source.gravity;
        this.decay = source.decay;
        this.damping = source.damping;
        this.time = source.time;
        this.velocityX = source.velocityX;
        this.velocityY = source.velocityY;
    }
}
