/*
 * No members are declared, so implementing it requires nothing.
 */
package app.ui.balloon.contract;

public interface Rotatable {
}
