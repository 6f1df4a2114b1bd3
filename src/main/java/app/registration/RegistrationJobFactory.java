/*
 * Extends JobFactory without adding any methods, giving it a distinct type.
 */
package app.registration;

import app.job.JobFactory;

public interface RegistrationJobFactory extends JobFactory {
}
