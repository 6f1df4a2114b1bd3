/*
 * Shared instance of the sharp-turn strings, with no overrides.
 */
package g.a.if_.t.guidance;

public final class ExitRouteInstructions extends SharpTurnInstructions {
    public final static ExitRouteInstructions INSTANCE = new ExitRouteInstructions();
}
