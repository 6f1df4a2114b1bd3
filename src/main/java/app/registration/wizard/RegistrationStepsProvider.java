/*
 * Supplies the names of registration steps as an array.
 */
package app.registration.wizard;

public interface RegistrationStepsProvider {
    String[] getStepNames();
}
