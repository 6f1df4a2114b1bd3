/*
 * Empty marker interface; ActivityHistory implements it, so every history is an ActivityComponent.
 */
package app.activity;

public interface ActivityComponent {
}
