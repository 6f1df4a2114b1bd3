/*
 * Empty interface that NotificationFactory implements; it declares no methods.
 */
package app.telrorel;

public interface NotificationSource {
}
