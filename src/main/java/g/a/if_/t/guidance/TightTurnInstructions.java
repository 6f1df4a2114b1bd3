/*
 * Shared instance of the tight-turn strings, with no overrides.
 */
package g.a.if_.t.guidance;

public final class TightTurnInstructions extends TightTurnBaseInstructions {
    public final static TightTurnInstructions INSTANCE = new TightTurnInstructions();
}
