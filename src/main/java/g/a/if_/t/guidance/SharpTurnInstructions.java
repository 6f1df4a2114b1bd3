/*
 * Concrete sharp-turn set: the terminal is end of route, the turns are the sharp variants and the
 * exit name is exit. Two subclasses reuse it unchanged.
 */
package g.a.if_.t.guidance;

public class SharpTurnInstructions extends InstructionStrings{
    public final String endOfRoute = "end_of_route";
    public final String leftSharply = "left_sharply";
    public final String rightSharply = "right_sharply";
    public final String exit = "exit";

    @Override public String getTerminal() {
        return endOfRoute;
    }

    @Override public String getLeftTurn() {
        return leftSharply;
    }

    @Override public String getRightTurn() {
        return rightSharply;
    }

    @Override public String getExitName() {
        return exit;
    }

}
