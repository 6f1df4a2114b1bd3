/*
 * Sharp-turn strings whose slight left and slight right getters both return the same static
 * constant in place of the inherited fields.
 */
package g.a.if_.t.guidance;

public final class SlightTurnInstructions extends SharpTurnInstructions {
    public final static SlightTurnInstructions INSTANCE = new SlightTurnInstructions();

    @Override public String getLeftSlightly() {
        return LEFT_SLIGHTLY;
    }

    @Override public String getRightSlightly() {
        return RIGHT_SLIGHTLY;
    }

    public final static String LEFT_SLIGHTLY = "slightly";
    public final static String RIGHT_SLIGHTLY = "slightly";
}
