/*
 * Concrete tight-turn set: the terminal is destination, the turns are the tightly variants and the
 * exit name is sliproad. Three subclasses build on it.
 */
package g.a.if_.t.guidance;

public class TightTurnBaseInstructions extends InstructionStrings{
    public final String leftTightly = "left_tightly";
    public final String rightTightly = "right_tightly";
    public final String sliproad = "sliproad";
    public final String destination = "destination";

    @Override public String getTerminal() {
        return destination;
    }

    @Override public String getLeftTurn() {
        return leftTightly;
    }

    @Override public String getRightTurn() {
        return rightTightly;
    }

    @Override public String getExitName() {
        return sliproad;
    }

}
