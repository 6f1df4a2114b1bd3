/*
 * Outcomes passed between registration steps; MigrationActivity reads one back from a result extra
 * by its name.
 */
package app.registration.wizard;

public enum RegistrationAction {
    LOGIN,
    CREATE_NEW_USER,
    GO_AHEAD,
    DEFAULT;

    RegistrationAction() {
    }
}
