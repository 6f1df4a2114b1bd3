/*
 * Shared instance of the sharp-turn strings, with no overrides.
 */
package g.a.if_.t.guidance;

public final class EndOfRouteInstructions extends SharpTurnInstructions {
    public final static EndOfRouteInstructions INSTANCE = new EndOfRouteInstructions();
}
