/*
 * Tight-turn strings whose roundabout getter returns a static constant in place of the inherited
 * field.
 */
package g.a.if_.t.guidance;

public final class RoundaboutInstructions extends TightTurnBaseInstructions {
    public final static RoundaboutInstructions INSTANCE = new RoundaboutInstructions();

    @Override public String getRoundabout() {
        return ROUNDABOUT;
    }

    public final static String ROUNDABOUT = "rondabout";
}
