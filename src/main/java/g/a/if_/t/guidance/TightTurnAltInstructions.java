/*
 * Shared instance of the tight-turn strings, with no overrides.
 */
package g.a.if_.t.guidance;

public final class TightTurnAltInstructions extends TightTurnBaseInstructions {
    public final static TightTurnAltInstructions INSTANCE = new TightTurnAltInstructions();
}
