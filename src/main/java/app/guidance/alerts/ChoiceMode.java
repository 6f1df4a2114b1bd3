/*
 * Mode values passed to onModeChanged; only CHOOSE makes RouteChoiceListener clear its endpoints.
 */
package app.guidance.alerts;

public enum ChoiceMode {
    NONE, SWITCH, CHOOSE

}
