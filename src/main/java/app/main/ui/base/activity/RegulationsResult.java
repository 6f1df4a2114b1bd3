package app.main.ui.base.activity;

/**
 * What the user did on the regulations screen. AckListener dispatches on the ordinal.
 */
public enum RegulationsResult {
    POSITIVE_CLICKED,
    NEGATIVE_CLICKED,
    LINK_CLICKED
}
